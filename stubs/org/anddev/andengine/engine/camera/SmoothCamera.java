// Stand-in for AndEngine's SmoothCamera: it keeps its centre; with no update loop nothing moves smoothly.
package org.anddev.andengine.engine.camera;

public class SmoothCamera {
    private float mCenterX;
    private float mCenterY;

    /**
     * Velocity and zoom limits are ignored here, while AndEngine's SmoothCamera uses them to pace
     * moves.
     */
    public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
            final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
    }

    public void setCenterDirect(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }
}

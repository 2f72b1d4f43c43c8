// Stand-in for AndEngine's EngineOptions: only the orientation is kept; with no renderer the other options do nothing.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    private final ScreenOrientation mScreenOrientation;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final FillResolutionPolicy pResolutionPolicy, final SmoothCamera pCamera) {
        mScreenOrientation = pScreenOrientation;
    }

    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    public void setNeedsSound(final boolean pNeedsSound) {
    }

    public void setNeedsMusic(final boolean pNeedsMusic) {
    }

    /**
     * A new object on each call, so settings made on it are lost, while AndEngine returns the
     * options it keeps.
     */
    public Options getTouchOptions() {
        return new Options();
    }

    public Options getRenderOptions() {
        return new Options();
    }

    public static class Options {
        public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
        }

        public void disableExtensionVertexBufferObjects() {
        }
    }
}

// Stand-in for the Mobile Ads VideoOptions: only the start-muted flag.
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * Stored only; the real class also offers getStartMuted().
     */
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}

// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector:
// holds its Parameters (Parcelable, so they go into saved state).
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultTrackSelector {

    private Parameters parameters = new ParametersBuilder().build();

    /**
     * Ignores the factory, unlike ExoPlayer.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public static final class Parameters implements Parcelable {

        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters();
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        private Parameters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, so a restored Parameters is always the default; ExoPlayer's writes every
         * setting.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    public static final class ParametersBuilder {

        public Parameters build() {
            return new Parameters();
        }
    }
}

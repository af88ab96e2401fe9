/*
 * Holds one required navigation argument, a ScanResult under the key "scanResult", and converts it
 * between typed code and a Bundle or SavedStateHandle. The from* factories read the container and
 * throw when the key is absent or its value is null; Builder creates an instance directly or edits
 * a copy of an existing one. toBundle and toSavedStateHandle write the value back, choosing
 * Parcelable storage when the type or a null value allows it and Serializable storage otherwise.
 * The @SuppressWarnings("unchecked") marks silence warnings from the raw HashMap shared by all
 * these paths.
 */
package com.a041.alphafile4.homeactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.a041.alphafile4.entities.ScanResult;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragment3Args implements NavArgs {
    /**
     * Raw map keyed by the argument name; each construction path shown puts a non-null ScanResult
     * under "scanResult" before returning the instance.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the from* factories, which fill the empty map before handing the instance out.
     */
    @SuppressWarnings("unchecked")
    private MainFragment3Args() {
    }

    /**
     * Copies entries so the built instance does not change when its builder is edited later; the
     * ScanResult object is shared, not copied.
     */
    @SuppressWarnings("unchecked")
    private MainFragment3Args(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static MainFragment3Args fromBundle(@NonNull Bundle bundle) {
        MainFragment3Args args = new MainFragment3Args();
        // The class loader is set before bundle.get so the app's own class can be found while the
        // value is unparcelled; without it the read can fail with a missing class.
        bundle.setClassLoader(MainFragment3Args.class.getClassLoader());
        if (bundle.containsKey("scanResult")) {
            // The type is checked before any value is read: a ScanResult that is neither
            // Parcelable nor Serializable could not be in a bundle, so the call fails outright.
            if (!Parcelable.class.isAssignableFrom(ScanResult.class) && !Serializable.class.isAssignableFrom(ScanResult.class)) {
                throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // bundle.get returns Object, so a value of another type under this key throws
                // ClassCastException at this cast.
                ScanResult scanResult = (ScanResult)bundle.get("scanResult");
                if (scanResult == null) {
                    throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("scanResult", scanResult);
                    return args;
                }
            }
        } else {
            // No default exists for this argument, so a bundle without the key yields no instance.
            throw new IllegalArgumentException("Required argument \"scanResult\" is missing and does not have an android:defaultValue");
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static MainFragment3Args fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        MainFragment3Args args = new MainFragment3Args();
        // Only presence and non-null are enforced here; no class loader or type check is needed
        // for a SavedStateHandle read.
        if (savedStateHandle.contains("scanResult")) {
            ScanResult scanResult = (ScanResult)savedStateHandle.get("scanResult");
            if (scanResult == null) {
                throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("scanResult", scanResult);
                return args;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"scanResult\" is missing and does not have an android:defaultValue");
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanResult getScanResult() {
        // Non-null for every instance produced by the factories or Builder shown.
        return (ScanResult)this.arguments.get("scanResult");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint({"RestrictedApi"})
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("scanResult")) {
            ScanResult scanResult = (ScanResult)this.arguments.get("scanResult");
            // A null value takes the Parcelable branch because putParcelable accepts null,
            // skipping the Serializable check.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                bundle.putParcelable("scanResult", (Parcelable)Parcelable.class.cast(scanResult));
            } else {
                if (!Serializable.class.isAssignableFrom(ScanResult.class)) {
                    throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // Reached only when ScanResult is Serializable but not Parcelable.
                bundle.putSerializable("scanResult", (Serializable)Serializable.class.cast(scanResult));
            }
        }

        return bundle;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint({"RestrictedApi"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("scanResult")) {
            ScanResult scanResult = (ScanResult)this.arguments.get("scanResult");
            // Same branch choice as toBundle, so both containers hold the value in the same form.
            if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
                savedStateHandle.set("scanResult", (Parcelable)Parcelable.class.cast(scanResult));
            } else {
                if (!Serializable.class.isAssignableFrom(ScanResult.class)) {
                    throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                savedStateHandle.set("scanResult", (Serializable)Serializable.class.cast(scanResult));
            }
        }

        return savedStateHandle;
    }

    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            MainFragment3Args that = (MainFragment3Args)object;
            // Compares key presence before values, since an absent key and a present null both
            // read as null through getScanResult.
            if (this.arguments.containsKey("scanResult") != that.arguments.containsKey("scanResult")) {
                return false;
            } else {
                return this.getScanResult() != null ? this.getScanResult().equals(that.getScanResult()) : that.getScanResult() == null;
            }
        } else {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Starts at 1 and multiplies by 31: a value hash of 10 gives 41, and a null value gives
        // 31, matching equals for two nulls.
        result = 31 * result + (this.getScanResult() != null ? this.getScanResult().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String toString() {
        String result = "MainFragment3Args{";
        // Concatenation renders a null value as "null" instead of throwing.
        result = result + "scanResult=" + this.getScanResult();
        result = result + "}";
        return result;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull MainFragment3Args original) {
            // Copies the original's entries, so this builder's changes never reach the original
            // instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ScanResult scanResult) {
            // Rejecting null up front means build() always has a value to store.
            if (scanResult == null) {
                throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("scanResult", scanResult);
            }
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public MainFragment3Args build() {
            // The constructor copies the map, so the builder can be edited and built again with
            // each result independent.
            MainFragment3Args result = new MainFragment3Args(this.arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public MainFragment3Args.Builder setScanResult(@NonNull ScanResult scanResult) {
            if (scanResult == null) {
                throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
            } else {
                // Replaces any earlier value; returning this allows chained calls before build().
                this.arguments.put("scanResult", scanResult);
                return this;
            }
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ScanResult getScanResult() {
            return (ScanResult)this.arguments.get("scanResult");
        }
    }
}

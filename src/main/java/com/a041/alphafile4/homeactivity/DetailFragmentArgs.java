/*
 * Carries one required navigation argument, a WhatsappSubDir under the key "whatsappSubDir",
 * between a destination's Bundle or SavedStateHandle and typed code. Instances come in through
 * fromBundle or fromSavedStateHandle, which reject a missing or null value, or through Builder.
 * They go back out through toBundle or toSavedStateHandle, which choose Parcelable or Serializable
 * storage from the value's type. All paths share a private map keyed by the argument name, and
 * equals, hashCode and toString read the value through getWhatsappSubDir.
 */
package com.a041.alphafile4.homeactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.a041.alphafile4.entities.WhatsappSubDir;

import java.io.Serializable;
import java.util.HashMap;

public class DetailFragmentArgs implements NavArgs {
    /**
     * Holds the single argument under "whatsappSubDir"; every construction path shown puts that
     * key with a non-null value before the instance is handed out.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance used only by the from* factories, which fill the map before returning it.
     */
    private DetailFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later setWhatsappSubDir calls on that builder leave an
     * already built instance unchanged; the WhatsappSubDir object itself is shared, not copied.
     */
    private DetailFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DetailFragmentArgs args = new DetailFragmentArgs();
        // Setting the class loader lets the bundle find the app's own classes when bundle.get
        // unparcels the value; without it, reading a Parcelable from a bundle that came through a
        // parcel can fail with a missing class.
        bundle.setClassLoader(DetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("whatsappSubDir")) {
            // Checks the type itself before reading: if WhatsappSubDir implements neither
            // Parcelable nor Serializable, no bundle could carry it, so the call fails at once.
            if (!Parcelable.class.isAssignableFrom(WhatsappSubDir.class) && !Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
                throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // bundle.get returns Object, so a value of another type stored under this key
                // throws ClassCastException here.
                WhatsappSubDir whatsappSubDir = (WhatsappSubDir)bundle.get("whatsappSubDir");
                if (whatsappSubDir == null) {
                    throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("whatsappSubDir", whatsappSubDir);
                    return args;
                }
            }
        } else {
            // The argument has no default value, so a bundle lacking the key cannot produce an
            // instance.
            throw new IllegalArgumentException("Required argument \"whatsappSubDir\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public static DetailFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DetailFragmentArgs args = new DetailFragmentArgs();
        // Unlike fromBundle, this sets no class loader and makes no type check; presence and
        // non-null are the only rules.
        if (savedStateHandle.contains("whatsappSubDir")) {
            WhatsappSubDir whatsappSubDir = (WhatsappSubDir)savedStateHandle.get("whatsappSubDir");
            if (whatsappSubDir == null) {
                throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("whatsappSubDir", whatsappSubDir);
                return args;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"whatsappSubDir\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public WhatsappSubDir getWhatsappSubDir() {
        // The cast returns whatever the map holds, which is non-null for every instance built
        // through the paths shown.
        return (WhatsappSubDir)this.arguments.get("whatsappSubDir");
    }

    @SuppressLint({"RestrictedApi"})
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("whatsappSubDir")) {
            WhatsappSubDir whatsappSubDir = (WhatsappSubDir)this.arguments.get("whatsappSubDir");
            // A null value takes the Parcelable branch because putParcelable accepts null, so the
            // Serializable check is skipped for it.
            if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
                bundle.putParcelable("whatsappSubDir", (Parcelable)Parcelable.class.cast(whatsappSubDir));
            } else {
                if (!Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
                    throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // Reached only when the type is Serializable but not Parcelable.
                bundle.putSerializable("whatsappSubDir", (Serializable)Serializable.class.cast(whatsappSubDir));
            }
        }

        return bundle;
    }

    @SuppressLint({"RestrictedApi"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("whatsappSubDir")) {
            WhatsappSubDir whatsappSubDir = (WhatsappSubDir)this.arguments.get("whatsappSubDir");
            if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
                // Uses the same branch rule as toBundle, so the value is stored the same way in
                // both containers.
                savedStateHandle.set("whatsappSubDir", (Parcelable)Parcelable.class.cast(whatsappSubDir));
            } else {
                if (!Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
                    throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                savedStateHandle.set("whatsappSubDir", (Serializable)Serializable.class.cast(whatsappSubDir));
            }
        }

        return savedStateHandle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            DetailFragmentArgs that = (DetailFragmentArgs)object;
            // Key presence is compared first, so an instance holding the key with a null value
            // differs from one lacking the key, even though getWhatsappSubDir returns null for
            // both.
            if (this.arguments.containsKey("whatsappSubDir") != that.arguments.containsKey("whatsappSubDir")) {
                return false;
            } else {
                return this.getWhatsappSubDir() != null ? this.getWhatsappSubDir().equals(that.getWhatsappSubDir()) : that.getWhatsappSubDir() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // Seeded with 1 and multiplied by 31: a value whose hashCode is 5 gives 31 * 1 + 5 = 36,
        // and a null value gives 31, consistent with equals treating two nulls as equal.
        result = 31 * result + (this.getWhatsappSubDir() != null ? this.getWhatsappSubDir().hashCode() : 0);
        return result;
    }

    @NonNull
    public String toString() {
        String result = "DetailFragmentArgs{";
        // String concatenation prints "null" for a null value instead of throwing.
        result = result + "whatsappSubDir=" + this.getWhatsappSubDir();
        result = result + "}";
        return result;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull DetailFragmentArgs original) {
            // Copies the original's entries, so edits through this builder never reach the
            // original instance.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull WhatsappSubDir whatsappSubDir) {
            // Rejecting null here means build() can never yield an instance without a value.
            if (whatsappSubDir == null) {
                throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("whatsappSubDir", whatsappSubDir);
            }
        }

        @NonNull
        public DetailFragmentArgs build() {
            // The constructor copies the map, so the builder can keep being changed and built
            // again, each result independent.
            DetailFragmentArgs result = new DetailFragmentArgs(this.arguments);
            return result;
        }

        @NonNull
        public DetailFragmentArgs.Builder setWhatsappSubDir(@NonNull WhatsappSubDir whatsappSubDir) {
            if (whatsappSubDir == null) {
                throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
            } else {
                // Overwrites any earlier value; returning this lets calls chain before build().
                this.arguments.put("whatsappSubDir", whatsappSubDir);
                return this;
            }
        }

        @NonNull
        public WhatsappSubDir getWhatsappSubDir() {
            return (WhatsappSubDir)this.arguments.get("whatsappSubDir");
        }
    }
}

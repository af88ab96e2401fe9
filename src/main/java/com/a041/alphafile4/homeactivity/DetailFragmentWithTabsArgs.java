/*
 * Wraps the single required argument "whatsappSubDir", a WhatsappSubDir, for typed access by a
 * destination. fromBundle and fromSavedStateHandle read the value from the container, failing on a
 * missing key or a null value, while Builder creates or edits an instance from code. toBundle and
 * toSavedStateHandle write the value back, storing it as Parcelable when the type allows it and as
 * Serializable otherwise. One private map holds the value, and equality, hashing and the string
 * form all go through getWhatsappSubDir.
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

public class DetailFragmentWithTabsArgs implements NavArgs {
    /**
     * Maps the argument name to its value; each factory and builder path shown stores a non-null
     * WhatsappSubDir before the instance escapes.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty; only the from* factories call it, and they fill the map before returning.
     */
    private DetailFragmentWithTabsArgs() {
    }

    /**
     * Copying rather than keeping the builder's map keeps a built instance unaffected by later
     * builder edits, while the value object is shared.
     */
    private DetailFragmentWithTabsArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DetailFragmentWithTabsArgs fromBundle(@NonNull Bundle bundle) {
        DetailFragmentWithTabsArgs args = new DetailFragmentWithTabsArgs();
        // The class loader must be set before bundle.get so the app's classes can be resolved
        // while the value is unparcelled.
        bundle.setClassLoader(DetailFragmentWithTabsArgs.class.getClassLoader());
        if (bundle.containsKey("whatsappSubDir")) {
            // Fails on the type, not the value: a WhatsappSubDir that is neither Parcelable nor
            // Serializable could never have been put in a bundle.
            if (!Parcelable.class.isAssignableFrom(WhatsappSubDir.class) && !Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
                throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value of a different type under this key surfaces as ClassCastException from
                // this cast.
                WhatsappSubDir whatsappSubDir = (WhatsappSubDir)bundle.get("whatsappSubDir");
                if (whatsappSubDir == null) {
                    throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
                } else {
                    args.arguments.put("whatsappSubDir", whatsappSubDir);
                    return args;
                }
            }
        } else {
            // With no default declared, a missing key is always an error.
            throw new IllegalArgumentException("Required argument \"whatsappSubDir\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public static DetailFragmentWithTabsArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DetailFragmentWithTabsArgs args = new DetailFragmentWithTabsArgs();
        // Only presence and non-null are checked here; the SavedStateHandle already holds live
        // objects, so no class loader step is taken.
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
        // Non-null for every instance made through the factories or Builder shown.
        return (WhatsappSubDir)this.arguments.get("whatsappSubDir");
    }

    @SuppressLint({"RestrictedApi"})
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("whatsappSubDir")) {
            WhatsappSubDir whatsappSubDir = (WhatsappSubDir)this.arguments.get("whatsappSubDir");
            // Parcelable types, and a null value whatever the type, go through putParcelable,
            // which accepts null.
            if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
                bundle.putParcelable("whatsappSubDir", (Parcelable)Parcelable.class.cast(whatsappSubDir));
            } else {
                if (!Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
                    throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // Only Serializable-but-not-Parcelable types reach this call.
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
            // Mirrors toBundle's branch choice, so both containers hold the value in the same
            // form.
            if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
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
            DetailFragmentWithTabsArgs that = (DetailFragmentWithTabsArgs)object;
            // Differing key presence means unequal before values are compared, since a present
            // null and an absent key both read as null.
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
        // Result is 31 plus the value's hash: a hash of 7 gives 38, and a null value gives 31, so
        // equal instances hash alike.
        result = 31 * result + (this.getWhatsappSubDir() != null ? this.getWhatsappSubDir().hashCode() : 0);
        return result;
    }

    @NonNull
    public String toString() {
        String result = "DetailFragmentWithTabsArgs{";
        // A null value prints as "null" through concatenation.
        result = result + "whatsappSubDir=" + this.getWhatsappSubDir();
        result = result + "}";
        return result;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull DetailFragmentWithTabsArgs original) {
            // Starts from a copy of the original's map, so changes made here do not alter the
            // original.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull WhatsappSubDir whatsappSubDir) {
            // Refusing null here guarantees build() always has a value to store.
            if (whatsappSubDir == null) {
                throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("whatsappSubDir", whatsappSubDir);
            }
        }

        @NonNull
        public DetailFragmentWithTabsArgs build() {
            // Each call copies the current map, so successive builds from one builder are
            // independent instances.
            DetailFragmentWithTabsArgs result = new DetailFragmentWithTabsArgs(this.arguments);
            return result;
        }

        @NonNull
        public DetailFragmentWithTabsArgs.Builder setWhatsappSubDir(@NonNull WhatsappSubDir whatsappSubDir) {
            if (whatsappSubDir == null) {
                throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
            } else {
                // Replaces any earlier value and returns this for chaining.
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

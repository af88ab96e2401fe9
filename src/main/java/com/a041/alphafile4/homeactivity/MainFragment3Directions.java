/*
 * Builds navigation requests that take this screen to a plain detail screen or a tabbed one, and
 * each request carries one required WhatsappSubDir. A caller picks one of the two static
 * factories, may replace the argument through the chained setter, and passes the object to the
 * navigation library. The library reads getActionId for the route and getArguments for the Bundle.
 * Each request keeps its argument in a private map under the key "whatsappSubDir", and the Bundle
 * uses the same key, so the receiving screen must read that key. equals and hashCode combine the
 * argument with the action id.
 */
package com.a041.alphafile4.homeactivity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.WhatsappSubDir;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragment3Directions {
  /**
   * The private constructor leaves the static factories below as the only way to use this class.
   */
  private MainFragment3Directions() {
  }

  /**
   * Returns a request for the plain detail route; the constructor throws IllegalArgumentException
   * on null rather than storing it.
   */
  @NonNull
  public static ActionMainFragment3ToDetailFragment actionMainFragment3ToDetailFragment(
      @NonNull WhatsappSubDir whatsappSubDir) {
    return new ActionMainFragment3ToDetailFragment(whatsappSubDir);
  }

  /**
   * Same as the factory above, but for the tabbed route; the two requests differ only in their
   * action id.
   */
  @NonNull
  public static ActionMainFragment3ToDetailFragmentWithTabs actionMainFragment3ToDetailFragmentWithTabs(
      @NonNull WhatsappSubDir whatsappSubDir) {
    return new ActionMainFragment3ToDetailFragmentWithTabs(whatsappSubDir);
  }

  /**
   * Request for the plain detail route, whose map always holds the key once construction succeeds.
   */
  public static class ActionMainFragment3ToDetailFragment implements NavDirections {
    /**
     * Maps the argument name to its value; values go in untyped and are cast back to
     * WhatsappSubDir on every read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragment3ToDetailFragment(@NonNull WhatsappSubDir whatsappSubDir) {
      // @NonNull only informs tooling, so this runtime check is what keeps the stored value
      // non-null.
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("whatsappSubDir", whatsappSubDir);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragment3ToDetailFragment setWhatsappSubDir(@NonNull WhatsappSubDir whatsappSubDir) {
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the value under the same key, and returning this lets calls chain after the
      // factory.
      this.arguments.put("whatsappSubDir", whatsappSubDir);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle leaves the map
      // untouched.
      Bundle __result = new Bundle();
      if (arguments.containsKey("whatsappSubDir")) {
        WhatsappSubDir whatsappSubDir = (WhatsappSubDir) arguments.get("whatsappSubDir");
        // The test looks at the declared class, not the instance, so for a given WhatsappSubDir
        // type the same branch runs every time; a null value also lands in the Parcelable branch
        // because casting null never fails.
        if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
          __result.putParcelable("whatsappSubDir", (Parcelable) Parcelable.class.cast(whatsappSubDir));
        } else if (Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
          __result.putSerializable("whatsappSubDir", (Serializable) Serializable.class.cast(whatsappSubDir));
        } else {
          // Runs only if WhatsappSubDir is neither Parcelable nor Serializable, and then every
          // call to getArguments throws.
          throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WhatsappSubDir getWhatsappSubDir() {
      return (WhatsappSubDir) arguments.get("whatsappSubDir");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragment3ToDetailFragment that = (ActionMainFragment3ToDetailFragment) object;
      // Key presence is compared first, so a request lacking the key never equals one that holds
      // it.
      if (arguments.containsKey("whatsappSubDir") != that.arguments.containsKey("whatsappSubDir")) {
        return false;
      }
      if (getWhatsappSubDir() != null ? !getWhatsappSubDir().equals(that.getWhatsappSubDir()) : that.getWhatsappSubDir() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked number: for a null argument the result is 31*1+0 = 31, then 31*31 + actionId = 961
      // + actionId.
      result = 31 * result + (getWhatsappSubDir() != null ? getWhatsappSubDir().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragment3ToDetailFragment(actionId=" + getActionId() + "){" +
          "whatsappSubDir=" + getWhatsappSubDir() +
          "}";
    }

    @Override
    public int getActionId() {
      // The resource id must name an action in the navigation graph that starts from this screen.
      return R.id.action_mainFragment3_to_detailFragment;
    }
  }

  /**
   * Request for the tabbed route; its methods repeat the class above line for line, apart from the
   * class name in toString and the action id.
   */
  public static class ActionMainFragment3ToDetailFragmentWithTabs implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragment3ToDetailFragmentWithTabs(@NonNull WhatsappSubDir whatsappSubDir) {
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      // Seeds the map so that getWhatsappSubDir and getArguments always find the key.
      this.arguments.put("whatsappSubDir", whatsappSubDir);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragment3ToDetailFragmentWithTabs setWhatsappSubDir(
        @NonNull WhatsappSubDir whatsappSubDir) {
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("whatsappSubDir", whatsappSubDir);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("whatsappSubDir")) {
        WhatsappSubDir whatsappSubDir = (WhatsappSubDir) arguments.get("whatsappSubDir");
        // Same rule as the plain request: the declared type picks the branch, and a null value
        // goes to putParcelable.
        if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
          __result.putParcelable("whatsappSubDir", (Parcelable) Parcelable.class.cast(whatsappSubDir));
        } else if (Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
          __result.putSerializable("whatsappSubDir", (Serializable) Serializable.class.cast(whatsappSubDir));
        } else {
          throw new UnsupportedOperationException(WhatsappSubDir.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WhatsappSubDir getWhatsappSubDir() {
      return (WhatsappSubDir) arguments.get("whatsappSubDir");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragment3ToDetailFragmentWithTabs that = (ActionMainFragment3ToDetailFragmentWithTabs) object;
      // A request that lacks the key differs from one that holds it, even before the values are
      // compared.
      if (arguments.containsKey("whatsappSubDir") != that.arguments.containsKey("whatsappSubDir")) {
        return false;
      }
      if (getWhatsappSubDir() != null ? !getWhatsappSubDir().equals(that.getWhatsappSubDir()) : that.getWhatsappSubDir() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The same 31-based mix as the plain request, but the action id differs, so equal arguments
      // still give different hashes for the two routes.
      result = 31 * result + (getWhatsappSubDir() != null ? getWhatsappSubDir().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragment3ToDetailFragmentWithTabs(actionId=" + getActionId() + "){" +
          "whatsappSubDir=" + getWhatsappSubDir() +
          "}";
    }

    @Override
    public int getActionId() {
      // This id is all that separates this route from the plain detail route.
      return R.id.action_mainFragment3_to_detailFragmentWithTabs;
    }
  }
}

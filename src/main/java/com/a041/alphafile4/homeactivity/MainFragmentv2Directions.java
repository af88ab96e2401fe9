/*
 * Builds navigation requests out of this screen to four places: a second main screen that receives
 * a ScanResult, a second screen that takes no argument, and plain and tabbed detail screens that
 * each receive a WhatsappSubDir. Each static factory returns one request, and the navigation
 * library reads its action id and argument Bundle. Each request with an argument keeps it in its
 * own private map, under the same key the Bundle uses, and rejects null both in the constructor
 * and in the chained setter. equals requires matching key presence, value and action id. hashCode
 * mixes the value with the action id, so requests for different routes seldom collide.
 */
package com.a041.alphafile4.homeactivity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.ScanResult;
import com.a041.alphafile4.entities.WhatsappSubDir;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragmentv2Directions {
  /**
   * The private constructor makes the factories the only entry points.
   */
  private MainFragmentv2Directions() {
  }

  @NonNull
  public static ActionMainFragmentv2ToMainFragment3 actionMainFragmentv2ToMainFragment3(
      @NonNull ScanResult scanResult) {
    // The constructor throws IllegalArgumentException if scanResult is null, so a request returned
    // from here always holds a ScanResult.
    return new ActionMainFragmentv2ToMainFragment3(scanResult);
  }

  @NonNull
  public static NavDirections actionMainFragmentv22ToSecondFragment() {
    // The route takes no argument, so the ActionOnlyNavDirections from the navigation library is
    // enough, and its arguments come back as an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_mainFragmentv22_to_SecondFragment);
  }

  @NonNull
  public static ActionMainFragmentv2ToDetailFragment actionMainFragmentv2ToDetailFragment(
      @NonNull WhatsappSubDir whatsappSubDir) {
    // Builds the plain detail request; null is rejected in the constructor.
    return new ActionMainFragmentv2ToDetailFragment(whatsappSubDir);
  }

  @NonNull
  public static ActionMainFragmentv2ToDetailFragmentWithTabs actionMainFragmentv2ToDetailFragmentWithTabs(
      @NonNull WhatsappSubDir whatsappSubDir) {
    // Builds the tabbed detail request; it differs from the plain one only by action id.
    return new ActionMainFragmentv2ToDetailFragmentWithTabs(whatsappSubDir);
  }

  /**
   * Carries one ScanResult under the key "scanResult", which the receiving screen must use to read
   * it back.
   */
  public static class ActionMainFragmentv2ToMainFragment3 implements NavDirections {
    /**
     * Holds values untyped, and each getter casts back to the declared type.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentv2ToMainFragment3(@NonNull ScanResult scanResult) {
      // The check runs at runtime because @NonNull is not enforced, and it keeps the map value
      // non-null.
      if (scanResult == null) {
        throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("scanResult", scanResult);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentv2ToMainFragment3 setScanResult(@NonNull ScanResult scanResult) {
      if (scanResult == null) {
        throw new IllegalArgumentException("Argument \"scanResult\" is marked as non-null but was passed a null value.");
      }
      // Replaces the earlier value under the same key; returning this allows chaining right after
      // the factory.
      this.arguments.put("scanResult", scanResult);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle on every call keeps later changes to it away from the stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("scanResult")) {
        ScanResult scanResult = (ScanResult) arguments.get("scanResult");
        // The branch depends on the ScanResult class, not the instance, so it is fixed for the
        // type; a null value would also go to putParcelable, since casting null succeeds.
        if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
          __result.putParcelable("scanResult", (Parcelable) Parcelable.class.cast(scanResult));
        } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
          __result.putSerializable("scanResult", (Serializable) Serializable.class.cast(scanResult));
        } else {
          // Thrown on every call if ScanResult is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ScanResult getScanResult() {
      // The cast cannot fail for values stored through the constructor or the setter, since both
      // accept only ScanResult.
      return (ScanResult) arguments.get("scanResult");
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
      ActionMainFragmentv2ToMainFragment3 that = (ActionMainFragmentv2ToMainFragment3) object;
      // A request with the key and one without it compare unequal before any value is looked at.
      if (arguments.containsKey("scanResult") != that.arguments.containsKey("scanResult")) {
        return false;
      }
      // Delegates to ScanResult.equals, so equality of requests is only as strict as that method.
      if (getScanResult() != null ? !getScanResult().equals(that.getScanResult()) : that.getScanResult() != null) {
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
      // Worked number: with a ScanResult hash of h, the result is 31*(31+h) + actionId, which is
      // 961 + 31h + actionId.
      result = 31 * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentv2ToMainFragment3(actionId=" + getActionId() + "){" +
          "scanResult=" + getScanResult() +
          "}";
    }

    @Override
    public int getActionId() {
      // The resource id must match an action in the navigation graph that leaves this screen.
      return R.id.action_mainFragmentv2_to_mainFragment3;
    }
  }

  /**
   * Plain detail request; it stores a WhatsappSubDir the same way the ScanResult request stores
   * its value.
   */
  public static class ActionMainFragmentv2ToDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentv2ToDetailFragment(@NonNull WhatsappSubDir whatsappSubDir) {
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      // After this put the key is always present, which equals and getArguments rely on.
      this.arguments.put("whatsappSubDir", whatsappSubDir);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentv2ToDetailFragment setWhatsappSubDir(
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
        // The declared WhatsappSubDir type picks putParcelable or putSerializable, and a null
        // value takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
          __result.putParcelable("whatsappSubDir", (Parcelable) Parcelable.class.cast(whatsappSubDir));
        } else if (Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
          __result.putSerializable("whatsappSubDir", (Serializable) Serializable.class.cast(whatsappSubDir));
        } else {
          // Reached only when WhatsappSubDir implements neither interface, and then every call
          // throws.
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
      ActionMainFragmentv2ToDetailFragment that = (ActionMainFragmentv2ToDetailFragment) object;
      // Differing key presence makes two requests unequal straight away.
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
      // The hash mixes the argument first and then the action id, as in the other requests.
      result = 31 * result + (getWhatsappSubDir() != null ? getWhatsappSubDir().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentv2ToDetailFragment(actionId=" + getActionId() + "){" +
          "whatsappSubDir=" + getWhatsappSubDir() +
          "}";
    }

    @Override
    public int getActionId() {
      // The route id for the plain detail screen; the tabbed request below differs only here and
      // in its class name.
      return R.id.action_mainFragmentv2_to_detailFragment;
    }
  }

  /**
   * Tabbed detail request; it mirrors the plain one, so a change made to one normally has to be
   * copied into the other.
   */
  public static class ActionMainFragmentv2ToDetailFragmentWithTabs implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentv2ToDetailFragmentWithTabs(@NonNull WhatsappSubDir whatsappSubDir) {
      if (whatsappSubDir == null) {
        throw new IllegalArgumentException("Argument \"whatsappSubDir\" is marked as non-null but was passed a null value.");
      }
      // Seeds the map, so every instance made through the factory holds the key.
      this.arguments.put("whatsappSubDir", whatsappSubDir);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMainFragmentv2ToDetailFragmentWithTabs setWhatsappSubDir(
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
        // The declared type fixes the branch, so the same put method runs on every call.
        if (Parcelable.class.isAssignableFrom(WhatsappSubDir.class) || whatsappSubDir == null) {
          __result.putParcelable("whatsappSubDir", (Parcelable) Parcelable.class.cast(whatsappSubDir));
        } else if (Serializable.class.isAssignableFrom(WhatsappSubDir.class)) {
          __result.putSerializable("whatsappSubDir", (Serializable) Serializable.class.cast(whatsappSubDir));
        } else {
          // Thrown on every call when WhatsappSubDir is neither Parcelable nor Serializable.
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
      ActionMainFragmentv2ToDetailFragmentWithTabs that = (ActionMainFragmentv2ToDetailFragmentWithTabs) object;
      // Presence of the key is checked before the values are compared.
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
      // For a null argument this gives 31, and the next line gives 961 + actionId.
      result = 31 * result + (getWhatsappSubDir() != null ? getWhatsappSubDir().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentv2ToDetailFragmentWithTabs(actionId=" + getActionId() + "){" +
          "whatsappSubDir=" + getWhatsappSubDir() +
          "}";
    }

    @Override
    public int getActionId() {
      // The route id for the tabbed detail screen, which also sets this request apart in equals
      // and hashCode.
      return R.id.action_mainFragmentv2_to_detailFragmentWithTabs;
    }
  }
}

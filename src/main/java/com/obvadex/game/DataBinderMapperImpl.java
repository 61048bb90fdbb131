/*
 * Turns a layout resource id and an inflated root view into the matching binding object for six
 * layouts of this module. getDataBinder first converts the resource id to a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root's tag names that same layout
 * before constructing the binding, so a view inflated from a different layout is rejected rather
 * than cast. The other three overrides answer with null or 0 for every input.
 */
package com.obvadex.game;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.game.databinding.GameActivityBindingImpl;
import com.obvadex.game.databinding.GameDialogCongratulationObtainBindingImpl;
import com.obvadex.game.databinding.GameDialogLuckyTreasureBindingImpl;
import com.obvadex.game.databinding.GameDialogPassSuccessBindingImpl;
import com.obvadex.game.databinding.GameDialogWithdrawNotifyBindingImpl;
import com.obvadex.game.databinding.GameFragmentBindingImpl;

/**
 * Maps this module's layouts to their binding classes, checking the root tag as the data-binding
 * compiler's mappers do.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_GAMEACTIVITY = 1;

  private static final int LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN = 2;

  private static final int LAYOUT_GAMEDIALOGLUCKYTREASURE = 3;

  private static final int LAYOUT_GAMEDIALOGPASSSUCCESS = 4;

  private static final int LAYOUT_GAMEDIALOGWITHDRAWNOTIFY = 5;

  private static final int LAYOUT_GAMEFRAGMENT = 6;

  /**
   * The initial capacity of 6 matches the six entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity, LAYOUT_GAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_congratulation_obtain, LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_lucky_treasure, LAYOUT_GAMEDIALOGLUCKYTREASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_pass_success, LAYOUT_GAMEDIALOGPASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_withdraw_notify, LAYOUT_GAMEDIALOGWITHDRAWNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_fragment, LAYOUT_GAMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layout id not in the table gives 0 here and yields null rather than an exception.
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // The tag check below needs a tag, so a known layout whose root has none fails here with a
    // RuntimeException instead of returning null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only the tag ending in _0 for its layout. For example, game_fragment maps
    // to 6 and needs the tag "layout/game_fragment_0". A mismatch breaks out of the switch and
    // reaches the IllegalArgumentException below.
    switch (localizedLayoutId) {
      case LAYOUT_GAMEACTIVITY:
        if ("layout/game_activity_0".equals(tag)) {
          return new GameActivityBindingImpl(component, view);
        }
        break;
      case LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN:
        if ("layout/game_dialog_congratulation_obtain_0".equals(tag)) {
          return new GameDialogCongratulationObtainBindingImpl(component, view);
        }
        break;
      case LAYOUT_GAMEDIALOGLUCKYTREASURE:
        if ("layout/game_dialog_lucky_treasure_0".equals(tag)) {
          return new GameDialogLuckyTreasureBindingImpl(component, view);
        }
        break;
      case LAYOUT_GAMEDIALOGPASSSUCCESS:
        if ("layout/game_dialog_pass_success_0".equals(tag)) {
          return new GameDialogPassSuccessBindingImpl(component, view);
        }
        break;
      case LAYOUT_GAMEDIALOGWITHDRAWNOTIFY:
        if ("layout/game_dialog_withdraw_notify_0".equals(tag)) {
          return new GameDialogWithdrawNotifyBindingImpl(component, view);
        }
        break;
      case LAYOUT_GAMEFRAGMENT:
        if ("layout/game_fragment_0".equals(tag)) {
          return new GameFragmentBindingImpl(component, view);
        }
        break;
    }
    throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

/*
 * Binds the item_object layout, whose ConstraintLayout root holds a tvObject label and eleven
 * included sub-layouts, each wrapped in its own binding class. bind finds each included root by id
 * and immediately passes it to that class's bind, so one call builds a whole tree of bindings.
 * Lookups run in a fixed order, and the first absent id stops the pass and is reported. A nested
 * bind can also throw on its own for a view missing inside its sub-layout. Both inflate overloads
 * inflate the layout and then call bind.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemObjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemBatonBinding itemBaton;

  @NonNull
  public final ItemCartridgesBinding itemCartridges;

  @NonNull
  public final ItemGrenadeBinding itemGrenade;

  @NonNull
  public final ItemKnifeBinding itemKnife;

  @NonNull
  public final ItemKnuckleBinding itemKnuckle;

  @NonNull
  public final ItemMachineGunBinding itemMachineGun;

  @NonNull
  public final ItemMagazineBinding itemMagazine;

  @NonNull
  public final ItemOtherBinding itemOther;

  @NonNull
  public final ItemPistolBinding itemPistol;

  @NonNull
  public final ItemRiffleBinding itemRiffle;

  @NonNull
  public final ItemSmokeGrenadeBinding itemSmokeGrenade;

  /**
   * The only direct view lookup in this class; it runs last, after all nested bindings have been
   * built.
   */
  @NonNull
  public final TextView tvObject;

  private ItemObjectBinding(@NonNull ConstraintLayout rootView, @NonNull ItemBatonBinding itemBaton,
      @NonNull ItemCartridgesBinding itemCartridges, @NonNull ItemGrenadeBinding itemGrenade,
      @NonNull ItemKnifeBinding itemKnife, @NonNull ItemKnuckleBinding itemKnuckle,
      @NonNull ItemMachineGunBinding itemMachineGun, @NonNull ItemMagazineBinding itemMagazine,
      @NonNull ItemOtherBinding itemOther, @NonNull ItemPistolBinding itemPistol,
      @NonNull ItemRiffleBinding itemRiffle, @NonNull ItemSmokeGrenadeBinding itemSmokeGrenade,
      @NonNull TextView tvObject) {
    this.rootView = rootView;
    this.itemBaton = itemBaton;
    this.itemCartridges = itemCartridges;
    this.itemGrenade = itemGrenade;
    this.itemKnife = itemKnife;
    this.itemKnuckle = itemKnuckle;
    this.itemMachineGun = itemMachineGun;
    this.itemMagazine = itemMagazine;
    this.itemOther = itemOther;
    this.itemPistol = itemPistol;
    this.itemRiffle = itemRiffle;
    this.itemSmokeGrenade = itemSmokeGrenade;
    this.tvObject = tvObject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root gets the parent's layout params without being
    // added twice. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_baton;
      // The included root is fetched as a plain View, because its concrete type is checked by the
      // nested bind, not here.
      View itemBaton = ViewBindings.findChildViewById(rootView, id);
      if (itemBaton == null) {
        break missingId;
      }
      // Each nested bind runs before the next outer lookup, so nested bindings are built one by
      // one in this order, and a failure stops the pass at that point.
      ItemBatonBinding binding_itemBaton = ItemBatonBinding.bind(itemBaton);

      id = R.id.item_cartridges;
      View itemCartridges = ViewBindings.findChildViewById(rootView, id);
      if (itemCartridges == null) {
        break missingId;
      }
      ItemCartridgesBinding binding_itemCartridges = ItemCartridgesBinding.bind(itemCartridges);

      id = R.id.item_grenade;
      View itemGrenade = ViewBindings.findChildViewById(rootView, id);
      if (itemGrenade == null) {
        break missingId;
      }
      ItemGrenadeBinding binding_itemGrenade = ItemGrenadeBinding.bind(itemGrenade);

      id = R.id.item_knife;
      View itemKnife = ViewBindings.findChildViewById(rootView, id);
      if (itemKnife == null) {
        break missingId;
      }
      ItemKnifeBinding binding_itemKnife = ItemKnifeBinding.bind(itemKnife);

      id = R.id.item_knuckle;
      View itemKnuckle = ViewBindings.findChildViewById(rootView, id);
      if (itemKnuckle == null) {
        break missingId;
      }
      ItemKnuckleBinding binding_itemKnuckle = ItemKnuckleBinding.bind(itemKnuckle);

      id = R.id.item_machine_gun;
      View itemMachineGun = ViewBindings.findChildViewById(rootView, id);
      if (itemMachineGun == null) {
        break missingId;
      }
      ItemMachineGunBinding binding_itemMachineGun = ItemMachineGunBinding.bind(itemMachineGun);

      id = R.id.item_magazine;
      View itemMagazine = ViewBindings.findChildViewById(rootView, id);
      if (itemMagazine == null) {
        break missingId;
      }
      ItemMagazineBinding binding_itemMagazine = ItemMagazineBinding.bind(itemMagazine);

      id = R.id.item_other;
      View itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }
      // ItemOtherBinding.bind throws its own exception with the inner id if a view inside
      // item_other is missing, before the outer lookups for item_pistol and later continue.
      ItemOtherBinding binding_itemOther = ItemOtherBinding.bind(itemOther);

      id = R.id.item_pistol;
      View itemPistol = ViewBindings.findChildViewById(rootView, id);
      if (itemPistol == null) {
        break missingId;
      }
      ItemPistolBinding binding_itemPistol = ItemPistolBinding.bind(itemPistol);

      id = R.id.item_riffle;
      View itemRiffle = ViewBindings.findChildViewById(rootView, id);
      if (itemRiffle == null) {
        break missingId;
      }
      ItemRiffleBinding binding_itemRiffle = ItemRiffleBinding.bind(itemRiffle);

      id = R.id.item_smoke_grenade;
      View itemSmokeGrenade = ViewBindings.findChildViewById(rootView, id);
      if (itemSmokeGrenade == null) {
        break missingId;
      }
      ItemSmokeGrenadeBinding binding_itemSmokeGrenade = ItemSmokeGrenadeBinding.bind(itemSmokeGrenade);

      id = R.id.tv_object;
      TextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a root of
      // another type fails here with ClassCastException rather than with a missing-id message.
      return new ItemObjectBinding((ConstraintLayout) rootView, binding_itemBaton,
          binding_itemCartridges, binding_itemGrenade, binding_itemKnife, binding_itemKnuckle,
          binding_itemMachineGun, binding_itemMagazine, binding_itemOther, binding_itemPistol,
          binding_itemRiffle, binding_itemSmokeGrenade, tvObject);
    }
    // Example: if item_knife is absent, id was last set to R.id.item_knife, so the message names
    // that entry, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Android data binding uses this mapper to turn the root view of an inflated layout into the
 * generated binding object for that layout. A request carries a layout resource id. The static
 * layoutIds table, filled once when the class loads, turns that id into an index, and the
 * single-view getDataBinder branches on the index. That method builds a binding only when the root
 * view's tag equals the one string that layout accepts. An unknown id gives null; a known id with
 * a missing or wrong tag throws. getLayoutId runs the other way, from a tag string to a layout id
 * through LayoutPathMap.layoutPaths, and collectDependencies names one further mapper.
 */
package com.zenvato.alaWad3k;

import app.binding.AboutUsBinding;
import app.binding.AddPageLogoBinding;
import app.binding.AddTemplateFormBinding;
import app.binding.BackgroundPanelBinding;
import app.binding.ButtonRowBindingImpl;
import app.binding.CircleBinding;
import app.binding.ClickableRootBinding;
import app.binding.CollageBinding;
import app.binding.CollageBinding2;
import app.binding.CollageBinding3;
import app.binding.CollageSizeBinding;
import app.binding.ColorToolsBinding;
import app.binding.ColorToolsBinding2;
import app.binding.ContributorBindingImpl;
import app.binding.CreationDragCardBinding;
import app.binding.CreationOptionsBinding;
import app.binding.DeviceBreakBindingImpl;
import app.binding.DurationItemBinding;
import app.binding.EditImageBinding;
import app.binding.EditImageOptionBindingImpl;
import app.binding.EditOptionItemBinding;
import app.binding.FasItemBinding;
import app.binding.FavoriteActionsBinding;
import app.binding.FilterBannerBinding;
import app.binding.FilterFactoryBinding;
import app.binding.FlipImageBinding;
import app.binding.FlippedImageBindingImpl;
import app.binding.FreeTemplateBinding;
import app.binding.GalleryItemBinding;
import app.binding.GameSelectionBinding;
import app.binding.GameSetupBindingImpl;
import app.binding.GroupCodeBindingImpl;
import app.binding.GuessGamePlaygroundBinding2;
import app.binding.ImageBinding;
import app.binding.ImageEditorBinding;
import app.binding.ImageNameBinding;
import app.binding.ImageOptionItemBinding;
import app.binding.ImagePickerBinding;
import app.binding.InviteDragBinding;
import app.binding.InviteFragmentBinding;
import app.binding.KeywordChipBindingImpl;
import app.binding.LayerItemBinding;
import app.binding.LibraryBinding;
import app.binding.LibraryBinding2;
import app.binding.LibraryItemBindingImpl;
import app.binding.LobbyBinding;
import app.binding.LoginBinding;
import app.binding.LogoutBinding;
import app.binding.MainActivityBinding2;
import app.binding.MainPageCategoryBinding;
import app.binding.MainPageCategoryItemBinding;
import app.binding.RecyclerItemBinding;
import app.binding.MatchBinding;
import app.binding.MenuBinding;
import app.binding.MenuFabBinding;
import app.binding.NameBinding;
import app.binding.NavigationButtonsBinding;
import app.binding.NumberItemBinding;
import app.binding.OptionButtonsBindingImpl;
import app.binding.OptionItemBindingImpl;
import app.binding.OptionsBinding;
import app.binding.OptionsFragmentBinding;
import app.binding.OptionsPanelBindingImpl;
import app.binding.PanelsBinding;
import app.binding.ParticipantItemBinding;
import app.binding.PerspectiveBinding;
import app.binding.PhoneFieldBinding;
import app.binding.PlayerCardBindingImpl;
import app.binding.PlayerNameBinding;
import app.binding.PlayersBinding;
import app.binding.PostCardBinding;
import app.binding.ProfileItemBinding;
import app.binding.PromoCodeBinding;
import app.binding.ProposalBinding;
import app.binding.ProposalBinding2;
import app.binding.RateDialogBinding;
import app.binding.ReferralFragmentBinding;
import app.binding.RemoveAdsBinding;
import app.binding.ScreenshotBinding;
import app.binding.SearchBinding;
import app.binding.SearchHeaderBindingImpl;
import app.binding.SearchResultItemBinding;
import app.binding.SearchResultsBinding;
import app.binding.SearchResultsBinding2;
import app.binding.SettingItemBinding;
import app.binding.SettingsBinding;
import app.binding.ShareCardBinding;
import app.binding.ShotsItemBinding;
import app.binding.SpyPlaygroundBinding2;
import app.binding.SpyPrepareBinding;
import app.binding.StickerItemBinding;
import app.binding.StickerItemBindingImpl;
import app.binding.StickerSectionBinding;
import app.binding.StickersBinding;
import app.binding.SubscribeBannerViewBinding;
import app.binding.SuspectListBinding;
import app.binding.TeamMatesBinding;
import app.binding.TemplateItemBinding;
import app.binding.TextItemBindingImpl;
import app.binding.TitleButtonsBinding;
import app.binding.TutorialBinding;
import app.binding.UploadBinding;
import app.binding.UserRewardBinding;
import app.binding.VersusBinding;
import app.binding.VoteRowBinding;
import app.binding.YoutubeBinding;
import app.binding.YoutubeWebViewBinding;
import app.binding.ZoomImageBinding2;
import app.binding.ZoomerBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutPathMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their ViewDataBinding classes. The lookup has two
 * steps: a resource id becomes a local index through layoutIds, and the switch in getDataBinder turns the
 * index into a binding class after checking the view's tag against that layout's expected tag
 * string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids, and values are this class's own indices 1 through 109, which
   * the switch in getDataBinder depends on. The initial capacity of 109 matches the number of entries, but
   * SparseIntArray grows past it, so the value sizes the array and does not limit it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(109);

  static {
    // The indices are dense and follow the alphabetical order of the layout names. SparseIntArray
    // ignores insertion order, so only the pairing of each key with its index matters. A new
    // layout needs an index that no other layout uses and a matching case in getDataBinder.
    layoutIds.put(R.layout.activity_collage, 1);
    // The index alone decides which class is built, whatever the names suggest: index 2 reaches
    // case 2 and so EditImageBinding, and index 9 for actor_chip_cell reaches
    // KeywordChipBindingImpl. Changing a number here without moving its case sends the layout into
    // another layout's case, where the tag check then throws IllegalArgumentException.
    layoutIds.put(R.layout.activity_edit, 2);
    layoutIds.put(R.layout.activity_filter_factory, 3);
    layoutIds.put(R.layout.activity_guess_playground, 4);
    layoutIds.put(R.layout.activity_settings, 5);
    layoutIds.put(R.layout.activity_sign_in, 6);
    layoutIds.put(R.layout.activity_tutorial, 7);
    layoutIds.put(R.layout.activity_youtube_activity, 8);
    layoutIds.put(R.layout.actor_chip_cell, 9);
    layoutIds.put(R.layout.actor_view_holder, 10);
    layoutIds.put(R.layout.add_logo_contact_fragment, 11);
    layoutIds.put(R.layout.cell_contributor, 12);
    layoutIds.put(R.layout.cell_image_search_result, 13);
    layoutIds.put(R.layout.cell_image_similar_result, 14);
    layoutIds.put(R.layout.cell_screen_shot, 15);
    // SparseIntArray.put replaces the value when the same key is put again, so a repeated R.layout
    // key would keep only the later index. Two keys sharing one index would both reach the same
    // case, and only one of their tags could ever pass its check.
    layoutIds.put(R.layout.collage_item, 16);
    layoutIds.put(R.layout.dialog_album, 17);
    layoutIds.put(R.layout.dialog_color_picker, 18);
    layoutIds.put(R.layout.dialog_panel_chooser, 19);
    layoutIds.put(R.layout.dialog_tag_chooser, 20);
    layoutIds.put(R.layout.duration_view_holder, 21);
    layoutIds.put(R.layout.embeded_activity_new_main, 22);
    layoutIds.put(R.layout.fas_kind_view_holder, 23);
    layoutIds.put(R.layout.fragmen_comicbg, 24);
    layoutIds.put(R.layout.fragment_about, 25);
    // fragment_bg_types and fragment_collage take 26 and 27, which build CollageBinding2 and
    // CollageBinding3, while activity_collage at 1 builds CollageBinding. These are three classes
    // for three layouts.
    layoutIds.put(R.layout.fragment_bg_types, 26);
    layoutIds.put(R.layout.fragment_collage, 27);
    layoutIds.put(R.layout.fragment_contact_our_profile, 28);
    layoutIds.put(R.layout.fragment_create_background, 29);
    layoutIds.put(R.layout.fragment_creation_main, 30);
    layoutIds.put(R.layout.fragment_devices_reset, 31);
    layoutIds.put(R.layout.fragment_diffrent_links, 32);
    layoutIds.put(R.layout.fragment_edit_spy_player, 33);
    layoutIds.put(R.layout.fragment_edit_type, 34);
    layoutIds.put(R.layout.fragment_enter_referral_code, 35);
    layoutIds.put(R.layout.fragment_explaination_stock, 36);
    layoutIds.put(R.layout.fragment_filter_adjsut, 37);
    layoutIds.put(R.layout.fragment_flip_burgers, 38);
    layoutIds.put(R.layout.fragment_font_color, 39);
    layoutIds.put(R.layout.fragment_games_tab, 40);
    layoutIds.put(R.layout.fragment_global_search, 41);
    layoutIds.put(R.layout.fragment_guess_game_lobby, 42);
    layoutIds.put(R.layout.fragment_guess_game_variant, 43);
    layoutIds.put(R.layout.fragment_image_search, 44);
    layoutIds.put(R.layout.fragment_image_search_results, 45);
    // Each index reappears as a case label with the same number, and that case's accepted string
    // repeats this layout's resource name. Index 46 therefore needs a view tagged
    // "layout/fragment_library_details_0".
    layoutIds.put(R.layout.fragment_library_details, 46);
    layoutIds.put(R.layout.fragment_main_page_tab, 47);
    layoutIds.put(R.layout.fragment_memefier, 48);
    layoutIds.put(R.layout.fragment_partition_players, 49);
    layoutIds.put(R.layout.fragment_promo_code, 50);
    layoutIds.put(R.layout.fragment_rate, 51);
    layoutIds.put(R.layout.fragment_referral_list, 52);
    layoutIds.put(R.layout.fragment_request_feedback, 53);
    layoutIds.put(R.layout.fragment_request_template, 54);
    layoutIds.put(R.layout.fragment_screen_shots, 55);
    layoutIds.put(R.layout.fragment_send_referral, 56);
    layoutIds.put(R.layout.fragment_spy_variant, 57);
    layoutIds.put(R.layout.fragment_spy_voting, 58);
    layoutIds.put(R.layout.fragment_stickers, 59);
    layoutIds.put(R.layout.fragment_stretch, 60);
    layoutIds.put(R.layout.fragment_subscibtion_details, 61);
    layoutIds.put(R.layout.fragment_template_details, 62);
    layoutIds.put(R.layout.fragment_templates_search, 63);
    layoutIds.put(R.layout.fragment_user_pocket, 64);
    layoutIds.put(R.layout.fragment_vodafone, 65);
    layoutIds.put(R.layout.fragment_vote_result, 66);
    layoutIds.put(R.layout.fragment_youtube_url, 67);
    layoutIds.put(R.layout.fragmet_bitmap_perpective, 68);
    layoutIds.put(R.layout.fragmet_deep_web, 69);
    layoutIds.put(R.layout.fragmet_face_cut_options, 70);
    layoutIds.put(R.layout.game_result_fragment, 71);
    layoutIds.put(R.layout.game_team, 72);
    layoutIds.put(R.layout.image_options, 73);
    layoutIds.put(R.layout.item_add_logo, 74);
    layoutIds.put(R.layout.item_background, 75);
    layoutIds.put(R.layout.item_color, 76);
    layoutIds.put(R.layout.item_creation_option, 77);
    layoutIds.put(R.layout.item_edit_image_main, 78);
    layoutIds.put(R.layout.item_edit_option, 79);
    layoutIds.put(R.layout.item_filter, 80);
    layoutIds.put(R.layout.item_gallery, 81);
    layoutIds.put(R.layout.item_game_result, 82);
    layoutIds.put(R.layout.item_image_options, 83);
    layoutIds.put(R.layout.item_panel, 84);
    layoutIds.put(R.layout.item_settigns, 85);
    // item_sticker_detail at 86 builds StickerItemBindingImpl, while item_background at 75 builds
    // StickerItemBinding. The two class names differ only by the suffix but serve different
    // layouts.
    layoutIds.put(R.layout.item_sticker_detail, 86);
    layoutIds.put(R.layout.item_sticker_section, 87);
    layoutIds.put(R.layout.item_tutorials, 88);
    layoutIds.put(R.layout.library_cell, 89);
    layoutIds.put(R.layout.lobby_team, 90);
    layoutIds.put(R.layout.logoout_viewholder, 91);
    layoutIds.put(R.layout.main_page_library_display, 92);
    layoutIds.put(R.layout.main_page_rv_cell, 93);
    layoutIds.put(R.layout.nav_header_main, 94);
    layoutIds.put(R.layout.options_lay_gray, 95);
    // The resource name is used exactly as spelled, here and in case 96's string and message.
    // Renaming the layout means changing all three together, or lookups return null or throw.
    layoutIds.put(R.layout.partipant, 96);
    layoutIds.put(R.layout.player_card_spy, 97);
    layoutIds.put(R.layout.referred_user_item, 98);
    layoutIds.put(R.layout.searach_header_view, 99);
    layoutIds.put(R.layout.spy_playground_fragment, 100);
    layoutIds.put(R.layout.subscribe_banner, 101);
    layoutIds.put(R.layout.subscribe_fragment, 102);
    layoutIds.put(R.layout.suspect_view_holder, 103);
    layoutIds.put(R.layout.team_mate_view_holder, 104);
    layoutIds.put(R.layout.template_cell, 105);
    layoutIds.put(R.layout.view_holder_add_particpant, 106);
    layoutIds.put(R.layout.view_holder_particpant_spy, 107);
    layoutIds.put(R.layout.view_holder_proposal, 108);
    // 109 is the highest index and case 109 is the last case in the switch. A new layout would
    // take 110 and need a new case, because an index with no case makes getDataBinder return null.
    layoutIds.put(R.layout.zoomer_option_lay, 109);
  }

  /**
   * Each call builds a new one-element list holding a new instance of the data binding library's
   * base adapters mapper. The capacity of 1 matches that single entry, and no mapper instance is
   * kept between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one, and Java rejects an import that clashes with the type declared in the file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. The result depends only on layoutId and the view's tag.
   * The component parameter is never read, so passing null gives the same result.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and every stored index is at least
    // 1, so 0 means the layout has no entry above. For example, a layout id missing from the table
    // gives 0, skips the block, and the method returns null without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of unknown layouts may carry any
      // tag, or none.
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, as a plain RuntimeException rather than the
      // IllegalArgumentException used for a wrong tag. A handler that catches only
      // IllegalArgumentException therefore sees only the wrong-tag case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so none falls through and no break is
      // needed. The string literal is the receiver of equals, so a tag that is not a String fails
      // the test and reaches that case's throw.
      switch(localizedLayoutId) {
        case  1: {
          // Trace for index 1: a view tagged "layout/activity_collage_0" yields a new
          // CollageBinding. The same view tagged "layout/activity_collage_1" or
          // "layout/fragment_collage_0" fails the test and reaches the throw, whose message
          // includes the received tag.
          if ("layout/activity_collage_0".equals(tag)) {
            return new CollageBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_collage is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new EditImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_filter_factory_0".equals(tag)) {
            return new FilterFactoryBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_factory is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_guess_playground_0".equals(tag)) {
            return new GuessGamePlaygroundBinding2(view);
          }
          throw new IllegalArgumentException("The tag for activity_guess_playground is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new LoginBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_youtube_activity_0".equals(tag)) {
            return new YoutubeBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube_activity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/actor_chip_cell_0".equals(tag)) {
            return new KeywordChipBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for actor_chip_cell is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/actor_view_holder_0".equals(tag)) {
            return new NameBinding(view);
          }
          throw new IllegalArgumentException("The tag for actor_view_holder is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/add_logo_contact_fragment_0".equals(tag)) {
            return new AddPageLogoBinding(view);
          }
          throw new IllegalArgumentException("The tag for add_logo_contact_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/cell_contributor_0".equals(tag)) {
            return new ContributorBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for cell_contributor is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/cell_image_search_result_0".equals(tag)) {
            return new LibraryItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for cell_image_search_result is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/cell_image_similar_result_0".equals(tag)) {
            return new SearchResultItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for cell_image_similar_result is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/cell_screen_shot_0".equals(tag)) {
            return new ScreenshotBinding(view);
          }
          throw new IllegalArgumentException("The tag for cell_screen_shot is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/collage_item_0".equals(tag)) {
            return new ShareCardBinding(view);
          }
          throw new IllegalArgumentException("The tag for collage_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_album_0".equals(tag)) {
            return new ImagePickerBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_album is invalid. Received: " + tag);
        }
        case  18: {
          // ColorToolsBinding2 belongs to dialog_color_picker, while ColorToolsBinding at case 39
          // belongs to fragment_font_color. The trailing digit marks a separate generated class,
          // not a variant of the same layout.
          if ("layout/dialog_color_picker_0".equals(tag)) {
            return new ColorToolsBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_panel_chooser_0".equals(tag)) {
            return new PanelsBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_panel_chooser is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_tag_chooser_0".equals(tag)) {
            return new OptionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_chooser is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/duration_view_holder_0".equals(tag)) {
            return new DurationItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for duration_view_holder is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/embeded_activity_new_main_0".equals(tag)) {
            return new MainActivityBinding2(view);
          }
          throw new IllegalArgumentException("The tag for embeded_activity_new_main is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fas_kind_view_holder_0".equals(tag)) {
            return new FasItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for fas_kind_view_holder is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragmen_comicbg_0".equals(tag)) {
            return new FreeTemplateBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragmen_comicbg is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutUsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  26: {
          // This case and the next build CollageBinding2 and CollageBinding3 from two different
          // layouts. Swapping them would fail at runtime, not at compile time, because each
          // constructor takes any View.
          if ("layout/fragment_bg_types_0".equals(tag)) {
            return new CollageBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_bg_types is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_collage_0".equals(tag)) {
            return new CollageBinding3(view);
          }
          throw new IllegalArgumentException("The tag for fragment_collage is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_contact_our_profile_0".equals(tag)) {
            return new TitleButtonsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_our_profile is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_create_background_0".equals(tag)) {
            return new CollageSizeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_background is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_creation_main_0".equals(tag)) {
            return new CreationOptionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_creation_main is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_devices_reset_0".equals(tag)) {
            return new DeviceBreakBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices_reset is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_diffrent_links_0".equals(tag)) {
            return new UploadBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_diffrent_links is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_edit_spy_player_0".equals(tag)) {
            return new PlayerNameBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_spy_player is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_edit_type_0".equals(tag)) {
            return new BackgroundPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_type is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_enter_referral_code_0".equals(tag)) {
            return new ReferralFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_referral_code is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_explaination_stock_0".equals(tag)) {
            return new ButtonRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explaination_stock is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_filter_adjsut_0".equals(tag)) {
            return new FilterBannerBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_adjsut is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_flip_burgers_0".equals(tag)) {
            return new FlipImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_flip_burgers is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_font_color_0".equals(tag)) {
            return new ColorToolsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_font_color is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_games_tab_0".equals(tag)) {
            return new GameSelectionBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_games_tab is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_global_search_0".equals(tag)) {
            return new NavigationButtonsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_guess_game_lobby_0".equals(tag)) {
            return new LobbyBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_guess_game_lobby is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_guess_game_variant_0".equals(tag)) {
            return new GameSetupBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_guess_game_variant is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_image_search_0".equals(tag)) {
            return new SearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_search is invalid. Received: " + tag);
        }
        case  45: {
          // SearchResultsBinding2 is for fragment_image_search_results, and SearchResultsBinding
          // at case 64 is for fragment_user_pocket. Code that casts the returned binding must use
          // the class for its own layout.
          if ("layout/fragment_image_search_results_0".equals(tag)) {
            return new SearchResultsBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_search_results is invalid. Received: " + tag);
        }
        case  46: {
          // LibraryBinding2 serves fragment_library_details, while LibraryBinding at case 63
          // serves fragment_templates_search.
          if ("layout/fragment_library_details_0".equals(tag)) {
            return new LibraryBinding2(view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_details is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_main_page_tab_0".equals(tag)) {
            return new RecyclerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_page_tab is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_memefier_0".equals(tag)) {
            return new OptionsPanelBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_memefier is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_partition_players_0".equals(tag)) {
            return new PlayersBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_partition_players is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_promo_code_0".equals(tag)) {
            return new PromoCodeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_code is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_rate_0".equals(tag)) {
            return new RateDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_referral_list_0".equals(tag)) {
            return new InviteDragBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_list is invalid. Received: " + tag);
        }
        case  53: {
          // ProposalBinding is built for fragment_request_feedback, and ProposalBinding2 at case
          // 108 for view_holder_proposal.
          if ("layout/fragment_request_feedback_0".equals(tag)) {
            return new ProposalBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_feedback is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_request_template_0".equals(tag)) {
            return new AddTemplateFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_template is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_screen_shots_0".equals(tag)) {
            return new ShotsItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_shots is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_send_referral_0".equals(tag)) {
            return new InviteFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_referral is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_spy_variant_0".equals(tag)) {
            return new SpyPrepareBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_spy_variant is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_spy_voting_0".equals(tag)) {
            return new SuspectListBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_spy_voting is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_stickers_0".equals(tag)) {
            return new StickersBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_stretch_0".equals(tag)) {
            return new FlippedImageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_stretch is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_subscibtion_details_0".equals(tag)) {
            return new CreationDragCardBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscibtion_details is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_template_details_0".equals(tag)) {
            return new OptionsFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_details is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/fragment_templates_search_0".equals(tag)) {
            return new LibraryBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_templates_search is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/fragment_user_pocket_0".equals(tag)) {
            return new SearchResultsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_pocket is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/fragment_vodafone_0".equals(tag)) {
            return new PhoneFieldBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_vodafone is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_vote_result_0".equals(tag)) {
            return new VersusBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote_result is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/fragment_youtube_url_0".equals(tag)) {
            return new YoutubeWebViewBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_url is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragmet_bitmap_perpective_0".equals(tag)) {
            return new PerspectiveBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragmet_bitmap_perpective is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragmet_deep_web_0".equals(tag)) {
            return new ImageEditorBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragmet_deep_web is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/fragmet_face_cut_options_0".equals(tag)) {
            return new MenuFabBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragmet_face_cut_options is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/game_result_fragment_0".equals(tag)) {
            return new MatchBinding(view);
          }
          throw new IllegalArgumentException("The tag for game_result_fragment is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/game_team_0".equals(tag)) {
            return new TeamMatesBinding(view);
          }
          throw new IllegalArgumentException("The tag for game_team is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/image_options_0".equals(tag)) {
            return new OptionButtonsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for image_options is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/item_add_logo_0".equals(tag)) {
            return new ClickableRootBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_add_logo is invalid. Received: " + tag);
        }
        case  75: {
          // Here item_background builds StickerItemBinding, not the StickerItemBindingImpl that
          // item_sticker_detail gets at case 86.
          if ("layout/item_background_0".equals(tag)) {
            return new StickerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_background is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/item_color_0".equals(tag)) {
            return new CircleBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/item_creation_option_0".equals(tag)) {
            return new OptionItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_creation_option is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/item_edit_image_main_0".equals(tag)) {
            return new ImageOptionItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_edit_image_main is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/item_edit_option_0".equals(tag)) {
            return new EditOptionItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_edit_option is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/item_filter_0".equals(tag)) {
            return new TextItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/item_gallery_0".equals(tag)) {
            return new GalleryItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/item_game_result_0".equals(tag)) {
            return new LayerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_game_result is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/item_image_options_0".equals(tag)) {
            return new EditImageOptionBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_image_options is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/item_panel_0".equals(tag)) {
            return new NumberItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_panel is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/item_settigns_0".equals(tag)) {
            return new SettingItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_settigns is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/item_sticker_detail_0".equals(tag)) {
            return new StickerItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_detail is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/item_sticker_section_0".equals(tag)) {
            return new StickerSectionBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_section is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/item_tutorials_0".equals(tag)) {
            return new FavoriteActionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_tutorials is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/library_cell_0".equals(tag)) {
            return new PostCardBinding(view);
          }
          throw new IllegalArgumentException("The tag for library_cell is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/lobby_team_0".equals(tag)) {
            return new GroupCodeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for lobby_team is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/logoout_viewholder_0".equals(tag)) {
            return new LogoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for logoout_viewholder is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/main_page_library_display_0".equals(tag)) {
            return new MainPageCategoryBinding(view);
          }
          throw new IllegalArgumentException("The tag for main_page_library_display is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/main_page_rv_cell_0".equals(tag)) {
            return new MainPageCategoryItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for main_page_rv_cell is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new MenuBinding(view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/options_lay_gray_0".equals(tag)) {
            return new ZoomerBinding(view);
          }
          throw new IllegalArgumentException("The tag for options_lay_gray is invalid. Received: " + tag);
        }
        case  96: {
          // The accepted string follows the layout name exactly as spelled in the table above, so
          // "layout/participant_0" would not match.
          if ("layout/partipant_0".equals(tag)) {
            return new ImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for partipant is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/player_card_spy_0".equals(tag)) {
            return new PlayerCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for player_card_spy is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/referred_user_item_0".equals(tag)) {
            return new UserRewardBinding(view);
          }
          throw new IllegalArgumentException("The tag for referred_user_item is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/searach_header_view_0".equals(tag)) {
            return new SearchHeaderBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for searach_header_view is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/spy_playground_fragment_0".equals(tag)) {
            return new SpyPlaygroundBinding2(view);
          }
          throw new IllegalArgumentException("The tag for spy_playground_fragment is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/subscribe_banner_0".equals(tag)) {
            return new SubscribeBannerViewBinding(view);
          }
          throw new IllegalArgumentException("The tag for subscribe_banner is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/subscribe_fragment_0".equals(tag)) {
            return new RemoveAdsBinding(view);
          }
          throw new IllegalArgumentException("The tag for subscribe_fragment is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/suspect_view_holder_0".equals(tag)) {
            return new VoteRowBinding(view);
          }
          throw new IllegalArgumentException("The tag for suspect_view_holder is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/team_mate_view_holder_0".equals(tag)) {
            return new ProfileItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for team_mate_view_holder is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/template_cell_0".equals(tag)) {
            return new TemplateItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for template_cell is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/view_holder_add_particpant_0".equals(tag)) {
            return new ImageNameBinding(view);
          }
          throw new IllegalArgumentException("The tag for view_holder_add_particpant is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/view_holder_particpant_spy_0".equals(tag)) {
            return new ParticipantItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for view_holder_particpant_spy is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/view_holder_proposal_0".equals(tag)) {
            return new ProposalBinding2(view);
          }
          throw new IllegalArgumentException("The tag for view_holder_proposal is invalid. Received: " + tag);
        }
        case  109: {
          // Last case. Its string, like every other, ends in "_0", so a tag with any other suffix
          // for this layout throws below.
          if ("layout/zoomer_option_lay_0".equals(tag)) {
            return new ZoomImageBinding2(view);
          }
          throw new IllegalArgumentException("The tag for zoomer_option_lay is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, or when an index stored in the table has no case. Every
    // matching case has already returned or thrown.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. This version never returns a binding:
   * each path that does not throw ends in null. The one exception comes from an untagged first
   * view of a known layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // As in the single-view getDataBinder, an index of 0 skips the tag check entirely, and an unknown layout returns null
    // without reading any view.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and its value is never compared with a layout string. A
      // wrong but non-null tag therefore still reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For example, a known layout whose views[0] carries any string tag returns null here, the
    // same result an unknown layout gets.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout id. The value from LayoutPathMap.layoutPaths is
   * cast to Integer, so a non-Integer value stored under a tag would throw ClassCastException
   * here.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so this method never passes a null key to it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutPathMap.layoutPaths.get(tag);
    // A missing entry and a null tag both give 0, the same "no layout" value that layoutIds.get
    // gives in getDataBinder. A found Integer is unboxed to its int value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No layout of this module binds variables through setVariable, so no BR id has a name here.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for every localId, including 0 and negative values, and keeps no table of names
    // to consult.
    return null;
  }

}

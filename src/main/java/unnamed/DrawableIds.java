/*
 * Holds named int constants and nothing else: no methods and no instance state. Fields with a
 * value in their declaration are compile-time constants that javac copies into every class that
 * reads them, so those reads never touch this class at run time. The rest are blank finals set
 * once in the static initializer below, so reading any of them first loads and initializes this
 * class. Across both kinds the values are distinct and rise in declaration order, with some gaps.
 */
package unnamed;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one, which builds
 * an object with no fields of its own, since every field is static and read through the class
 * name.
 */
public final class DrawableIds {

    /**
     * Blank final set to 2131230727 in the static block; it is not a constant expression, so it
     * cannot be a switch case label, and code compiled against it picks up a changed value without
     * being recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * Constant variable: 2131230729 is inlined wherever it is read, so it works as a case label,
     * but readers built against an older value keep that value until they are recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230729;

    /**
     * Its value is 2131230751, which leaves the 21 values 2131230730 to 2131230750 unused between
     * this and the previous field.
     */
    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    /**
     * This and the next field take 2131230753 and 2131230754, between abc_btn_check_material at
     * 2131230752 and abc_btn_colored_material at 2131230755 from the static block, so the two
     * kinds interleave in value order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230753;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230754;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230758;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230759;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230760;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230761;

    /**
     * Three blank finals take 2131230763 to 2131230765; 2131230762, one past the previous field,
     * goes unused.
     */
    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 2131230766;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;

    /**
     * 2131230771 follows abc_ic_ab_back_material at 2131230769, so 2131230770 goes unused.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230771;

    public static final int abc_ic_clear_material = 2131230772;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131230774;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230777;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131230781;

    public static final int abc_ic_star_black_16dp = 2131230782;

    public static final int abc_ic_star_black_36dp = 2131230783;

    public static final int abc_ic_star_black_48dp = 2131230784;

    public static final int abc_ic_star_half_black_16dp = 2131230785;

    public static final int abc_ic_star_half_black_36dp = 2131230786;

    public static final int abc_ic_star_half_black_48dp = 2131230787;

    public static final int abc_ic_voice_search_api_material = 2131230788;

    public static final int abc_item_background_holo_dark = 2131230789;

    public static final int abc_item_background_holo_light = 2131230790;

    public static final int abc_list_divider_material = 2131230791;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230793;

    public static final int abc_list_longpressed_holo = 2131230794;

    public static final int abc_list_pressed_holo_dark = 2131230795;

    public static final int abc_list_pressed_holo_light = 2131230796;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230797;

    public static final int abc_list_selector_background_transition_holo_light = 2131230798;

    public static final int abc_list_selector_disabled_holo_dark = 2131230799;

    public static final int abc_list_selector_disabled_holo_light = 2131230800;

    public static final int abc_list_selector_holo_dark = 2131230801;

    public static final int abc_list_selector_holo_light = 2131230802;

    /**
     * This field and the next four take 2131230803 to 2131230807 in the static block; 2131230808
     * and 2131230809 go unused before the scrubber constant at 2131230810.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230810;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230811;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230812;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230813;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230814;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230823;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * Set to 2131230837 in the static block, leaving 2131230836 unused after
     * abc_textfield_search_material at 2131230835.
     */
    public static final int abc_vector_test;

    /**
     * From here every value is declared inline; the jump from 2131230837 to 2131231020 leaves 182
     * values unused.
     */
    public static final int notification_action_background = 2131231020;

    public static final int notification_bg = 2131231021;

    public static final int notification_bg_low = 2131231022;

    public static final int notification_bg_low_normal = 2131231023;

    public static final int notification_bg_low_pressed = 2131231024;

    public static final int notification_bg_normal = 2131231025;

    public static final int notification_bg_normal_pressed = 2131231026;

    public static final int notification_icon_background = 2131231027;

    public static final int notification_template_icon_bg = 2131231028;

    public static final int notification_template_icon_low_bg = 2131231029;

    public static final int notification_tile_bg = 2131231030;

    public static final int notify_panel_notification_icon_bg = 2131231031;

    /**
     * 2131231044 follows notify_panel_notification_icon_bg at 2131231031, skipping the 12 values
     * 2131231032 to 2131231043.
     */
    public static final int tooltip_frame_dark = 2131231044;

    public static final int tooltip_frame_light = 2131231045;

    static {
        // Runs once, when the class is initialized; reading a constant variable above does not
        // trigger it, since that value is inlined. Each blank final must be assigned exactly once
        // here, or javac rejects the class, and the assignments can go in any order because none
        // reads another.
        abc_ab_share_pack_mtrl_alpha = 2131230727;
        abc_btn_borderless_material = 2131230751;
        abc_btn_check_material = 2131230752;
        abc_btn_colored_material = 2131230755;
        abc_btn_default_mtrl_shape = 2131230756;
        abc_btn_radio_material = 2131230757;
        abc_cab_background_internal_bg = 2131230763;
        abc_cab_background_top_material = 2131230764;
        abc_cab_background_top_mtrl_alpha = 2131230765;
        abc_dialog_material_background = 2131230767;
        abc_edit_text_material = 2131230768;
        abc_ic_ab_back_material = 2131230769;
        abc_ic_commit_search_api_mtrl_alpha = 2131230773;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230775;
        abc_ic_menu_cut_mtrl_alpha = 2131230776;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230778;
        abc_ic_menu_selectall_mtrl_alpha = 2131230779;
        abc_ic_menu_share_mtrl_alpha = 2131230780;
        abc_list_divider_mtrl_alpha = 2131230792;
        abc_menu_hardkey_panel_mtrl_mult = 2131230803;
        abc_popup_background_mtrl_mult = 2131230804;
        abc_ratingbar_indicator_material = 2131230805;
        abc_ratingbar_material = 2131230806;
        abc_ratingbar_small_material = 2131230807;
        // The seekbar, spinner, switch and tab blank finals fill 2131230815 to 2131230822 without
        // gaps, around the inline scrubber constants at 2131230810 to 2131230814 and the tab
        // indicator at 2131230823.
        abc_seekbar_thumb_material = 2131230815;
        abc_seekbar_tick_mark_material = 2131230816;
        abc_seekbar_track_material = 2131230817;
        abc_spinner_mtrl_am_alpha = 2131230818;
        abc_spinner_textfield_background_material = 2131230819;
        abc_switch_thumb_material = 2131230820;
        abc_switch_track_mtrl_alpha = 2131230821;
        abc_tab_indicator_material = 2131230822;
        abc_text_cursor_material = 2131230824;
        abc_text_select_handle_left_mtrl_dark = 2131230825;
        abc_text_select_handle_left_mtrl_light = 2131230826;
        abc_text_select_handle_middle_mtrl_dark = 2131230827;
        abc_text_select_handle_middle_mtrl_light = 2131230828;
        abc_text_select_handle_right_mtrl_dark = 2131230829;
        abc_text_select_handle_right_mtrl_light = 2131230830;
        abc_textfield_activated_mtrl_alpha = 2131230831;
        abc_textfield_default_mtrl_alpha = 2131230832;
        abc_textfield_search_activated_mtrl_alpha = 2131230833;
        abc_textfield_search_default_mtrl_alpha = 2131230834;
        abc_textfield_search_material = 2131230835;
        // Last assignment of the block; a new blank final declared above needs its own assignment
        // here, since a final field left unassigned fails compilation.
        abc_vector_test = 2131230837;
    }
}

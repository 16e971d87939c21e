/*
 * Holds fixed integer identifiers for colours, drawables and strings, grouped into nested classes
 * by kind, so other code can pass a name instead of a raw number to framework calls that take a
 * resource identifier, as BaseFragment does with DrawableResources.nodata in
 * ImageView.setImageResource. Every member is static, so nothing needs an instance. Most fields
 * are compile-time constants, but a few are blank finals set in static initializer blocks, and
 * that choice changes how the compiler treats them. A value here must match the identifier the
 * build gave that resource, or lookups fail or load a different resource.
 */
package com.peldevio.peldevio_lib;

/**
 * The outer class has no fields of its own and only groups the three nested classes; code reaches
 * values as AppResources.ColorResources.name and so on.
 */
public final class AppResources
{

    /**
     * Colour identifiers, one int per name. The numbers do not follow the order of the names, so
     * code must never find a colour by arithmetic on a neighbouring field.
     */
    public static final class ColorResources
    {

        /**
         * A field written as static final with a literal is a compile-time constant, so javac
         * copies the number into every class that uses it, and those classes keep the old number
         * until they are rebuilt.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131624048;
        public static final int abc_background_cache_hint_selector_material_light = 2131624049;
        public static final int abc_btn_colored_borderless_text_material = 2131624050;
        public static final int abc_btn_colored_text_material = 2131624051;
        public static final int abc_color_highlight_material = 2131624052;
        public static final int abc_hint_foreground_material_dark = 2131624053;
        public static final int abc_hint_foreground_material_light = 2131624054;
        /**
         * Here the order breaks: abc_input_method_navigation_guard is 2131623937 while the field
         * above it is 2131624054, and abc_search_url_text is 2131624059 while
         * abc_search_url_text_normal below it is 2131623938. Values are looked up by name, never
         * by position.
         */
        public static final int abc_input_method_navigation_guard = 2131623937;
        public static final int abc_primary_text_disable_only_material_dark = 2131624055;
        public static final int abc_primary_text_disable_only_material_light = 2131624056;
        public static final int abc_primary_text_material_dark = 2131624057;
        public static final int abc_primary_text_material_light = 2131624058;
        public static final int abc_search_url_text = 2131624059;
        public static final int abc_search_url_text_normal = 2131623938;
        public static final int abc_search_url_text_pressed = 2131623939;
        public static final int abc_search_url_text_selected = 2131623940;
        public static final int abc_secondary_text_material_dark = 2131624060;
        public static final int abc_secondary_text_material_light = 2131624061;
        public static final int abc_tint_btn_checkable = 2131624062;
        public static final int abc_tint_default = 2131624063;
        public static final int abc_tint_edittext = 2131624064;
        public static final int abc_tint_seek_thumb = 2131624065;
        public static final int abc_tint_spinner = 2131624066;
        public static final int abc_tint_switch_thumb = 2131624067;
        public static final int abc_tint_switch_track = 2131624068;
        public static final int accent_material_dark = 2131623941;
        public static final int accent_material_light = 2131623942;
        public static final int background_floating_material_dark = 2131623943;
        public static final int background_floating_material_light = 2131623944;
        public static final int background_material_dark = 2131623945;
        public static final int background_material_light = 2131623946;
        public static final int base_bg = 2131623947;
        public static final int bright_foreground_disabled_material_dark = 2131623952;
        public static final int bright_foreground_disabled_material_light = 2131623953;
        public static final int bright_foreground_inverse_material_dark = 2131623954;
        public static final int bright_foreground_inverse_material_light = 2131623955;
        public static final int bright_foreground_material_dark = 2131623956;
        public static final int bright_foreground_material_light = 2131623957;
        public static final int button_material_dark = 2131623958;
        public static final int button_material_light = 2131623959;
        public static final int check_type_border_color = 2131623960;
        public static final int colorAccent = 2131623961;
        public static final int colorPrimary = 2131623962;
        public static final int colorPrimaryDark = 2131623963;
        public static final int dim_foreground_disabled_material_dark = 2131623977;
        public static final int dim_foreground_disabled_material_light = 2131623978;
        public static final int dim_foreground_material_dark = 2131623979;
        public static final int dim_foreground_material_light = 2131623980;
        public static final int foreground_material_dark = 2131623982;
        public static final int foreground_material_light = 2131623983;
        public static final int header_bg = 2131623988;
        public static final int header_line = 2131623989;
        public static final int highlighted_text_material_dark = 2131623990;
        public static final int highlighted_text_material_light = 2131623991;
        public static final int hint_color = 2131623992;
        public static final int material_blue_grey_800 = 2131624003;
        public static final int material_blue_grey_900 = 2131624004;
        public static final int material_blue_grey_950 = 2131624005;
        public static final int material_deep_teal_200 = 2131624006;
        public static final int material_deep_teal_500 = 2131624007;
        public static final int material_grey_100 = 2131624008;
        public static final int material_grey_300 = 2131624009;
        public static final int material_grey_50 = 2131624010;
        public static final int material_grey_600 = 2131624011;
        public static final int material_grey_800 = 2131624012;
        public static final int material_grey_850 = 2131624013;
        public static final int material_grey_900 = 2131624014;
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624015;
        public static final int notification_material_background_media_default_color = 2131624016;
        public static final int primary_dark_material_dark = 2131624019;
        public static final int primary_dark_material_light = 2131624020;
        public static final int primary_material_dark = 2131624021;
        public static final int primary_material_light = 2131624022;
        public static final int primary_text_default_material_dark = 2131624023;
        public static final int primary_text_default_material_light = 2131624024;
        public static final int primary_text_disabled_material_dark = 2131624025;
        public static final int primary_text_disabled_material_light = 2131624026;
        public static final int ripple_material_dark = 2131624029;
        public static final int ripple_material_light = 2131624030;
        public static final int secondary_text_default_material_dark = 2131624031;
        public static final int secondary_text_default_material_light = 2131624032;
        public static final int secondary_text_disabled_material_dark = 2131624033;
        public static final int secondary_text_disabled_material_light = 2131624034;
        public static final int sku_out_bg_shadow = 2131624035;
        public static final int switch_thumb_disabled_material_dark = 2131624036;
        public static final int switch_thumb_disabled_material_light = 2131624037;
        /**
         * switch_thumb_material_dark and _light are 2131624072 and 2131624073, far from the
         * 20360xx values of the other switch_thumb fields beside them, so related names do not
         * share a range either.
         */
        public static final int switch_thumb_material_dark = 2131624072;
        public static final int switch_thumb_material_light = 2131624073;
        public static final int switch_thumb_normal_material_dark = 2131624038;
        public static final int switch_thumb_normal_material_light = 2131624039;
        public static final int text_color_black = 2131624042;
        public static final int text_color_gray = 2131624043;
        public static final int title_bg_color = 2131624044;
        public static final int white = 2131624047;
        /**
         * These three are blank finals with no initializer, so Java requires the static block
         * below to assign each one exactly once; a missing or repeated assignment is a compile
         * error.
         */
        public static final int possible_result_points;
        public static final int result_view;
        public static final int viewfinder_mask;

        /**
         * Because these fields get their values in a static initializer and not in the
         * declaration, they are not constant variables. Other classes read the field at run time
         * instead of inlining the number, and these names cannot be used as case labels in a
         * switch statement.
         */
        static
        {
            possible_result_points = 2131624018;
            result_view = 2131624028;
            viewfinder_mask = 2131624046;
        }

        /**
         * The constructor is empty and does nothing; instances carry no state, and every value is
         * read through the class name.
         */
        public ColorResources()
        {
        }
    }

    /**
     * Drawable identifiers; BaseFragment passes nodata to setImageResource for its hidden
     * empty-state image.
     */
    public static final class DrawableResources
    {

        public static final int headview_addproblem_right = 2130903042;
        public static final int ic_launcher = 2130903050;
        public static final int leftback = 2130903051;
        /**
         * nodata is a blank final like the colour fields set in a static block, so BaseFragment
         * reads it at run time and does not get a copy of the number compiled into its own code.
         */
        public static final int nodata;

        static
        {
            nodata = 2130903065;
        }

        public DrawableResources()
        {
        }
    }

    /**
     * String identifiers, resolved by framework calls that take a string resource id. As with the
     * colours, the numbers are not in name order; pull_to_refresh_pull_label is 2131296277 while
     * pull_to_refresh_from_bottom_pull_label is 2131296280.
     */
    public static final class StringResources
    {

        public static final int abc_action_bar_home_description = 2131296256;
        public static final int abc_action_bar_home_description_format = 2131296257;
        public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
        public static final int abc_action_bar_up_description = 2131296259;
        public static final int abc_action_menu_overflow_description = 2131296260;
        public static final int abc_action_mode_done = 2131296261;
        public static final int abc_activity_chooser_view_see_all = 2131296262;
        public static final int abc_activitychooserview_choose_application = 2131296263;
        public static final int abc_capital_off = 2131296264;
        public static final int abc_capital_on = 2131296265;
        public static final int abc_font_family_body_1_material = 2131296284;
        public static final int abc_font_family_body_2_material = 2131296285;
        public static final int abc_font_family_button_material = 2131296286;
        public static final int abc_font_family_caption_material = 2131296287;
        public static final int abc_font_family_display_1_material = 2131296288;
        public static final int abc_font_family_display_2_material = 2131296289;
        public static final int abc_font_family_display_3_material = 2131296290;
        public static final int abc_font_family_display_4_material = 2131296291;
        public static final int abc_font_family_headline_material = 2131296292;
        public static final int abc_font_family_menu_material = 2131296293;
        public static final int abc_font_family_subhead_material = 2131296294;
        public static final int abc_font_family_title_material = 2131296295;
        public static final int abc_search_hint = 2131296266;
        public static final int abc_searchview_description_clear = 2131296267;
        public static final int abc_searchview_description_query = 2131296268;
        public static final int abc_searchview_description_search = 2131296269;
        public static final int abc_searchview_description_submit = 2131296270;
        public static final int abc_searchview_description_voice = 2131296271;
        public static final int abc_shareactionprovider_share_with = 2131296272;
        public static final int abc_shareactionprovider_share_with_application = 2131296273;
        public static final int abc_toolbar_collapse_description = 2131296274;
        public static final int app_name = 2131296298;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296280;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296281;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296282;
        public static final int pull_to_refresh_init_label = 2131296283;
        public static final int pull_to_refresh_pull_label = 2131296277;
        public static final int pull_to_refresh_refreshing_label = 2131296278;
        public static final int pull_to_refresh_release_label = 2131296279;
        /**
         * scan_text is a blank final and gets its value in the static block below, not here, so it
         * cannot be used where a compile-time constant is required.
         */
        public static final int scan_text;
        public static final int search_menu_title = 2131296275;
        public static final int status_bar_notification_info_overflow = 2131296276;

        static
        {
            scan_text = 2131296316;
        }

        public StringResources()
        {
        }
    }


    /**
     * The outer constructor is empty as well; all access is static.
     */
    public AppResources()
    {
    }
}

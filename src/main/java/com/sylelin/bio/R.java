package com.sylelin.bio;

public final class R {
    public static final class anim {
        public static final int enter=0x7f040000;
        public static final int exit=0x7f040001;
        public static final int popup_dialog_enter_anim=0x7f040002;
        public static final int popup_dialog_exit_anim=0x7f040003;
        public static final int push_bottom_in=0x7f040004;
        public static final int push_bottom_out=0x7f040005;
        public static final int push_left_in=0x7f040006;
        public static final int push_left_out=0x7f040007;
        public static final int push_right_in=0x7f040008;
        public static final int push_right_out=0x7f040009;
        public static final int push_top_in=0x7f04000a;
        public static final int push_top_out=0x7f04000b;
        public static final int rotate=0x7f04000c;
    }
    public static final class array {
        public static final int car_pooling=0x7f060000;
        public static final int date=0x7f060001;
    }
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeRadius=0x7f010009;
        public static final int activeType=0x7f010007;
        public static final int circleSeparation=0x7f010008;
        public static final int centered=0x7f010004;
        public static final int fadeOut=0x7f010005;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010006;
        public static final int sidebuffer=0x7f010000;
        public static final int radius=0x7f010003;
    }
    public static final class color {
        public static final int black=0x7f070003;
        public static final int black_text=0x7f070004;
        public static final int chat_gray=0x7f070000;
        public static final int contents_text=0x7f070025;
        public static final int dark_blue=0x7f070006;
        public static final int dark_green=0x7f070011;
        public static final int default_circle_indicator_fill_color=0x7f07001e;
        public static final int default_circle_indicator_page_color=0x7f07001f;
        public static final int default_circle_indicator_stroke_color=0x7f070020;
        public static final int default_title_indicator_footer_color=0x7f070021;
        public static final int default_title_indicator_selected_color=0x7f070022;
        public static final int default_title_indicator_text_color=0x7f070023;
        public static final int encode_view=0x7f070026;
        public static final int gray=0x7f070002;
        public static final int gray_shadow_text=0x7f070009;
        public static final int gray_text=0x7f070008;
        public static final int green=0x7f07000a;
        public static final int help_button_view=0x7f070027;
        public static final int help_view=0x7f070028;
        public static final int infoDark=0x7f070024;
        public static final int iphoneDivider=0x7f07000f;
        public static final int lightgrey=0x7f07000c;
        public static final int lightransparent=0x7f07000e;
        public static final int orange=0x7f07003d;
        public static final int possible_result_points=0x7f070029;
        public static final int red=0x7f070007;
        public static final int result_image_border=0x7f07002a;
        public static final int result_minor_texst=0x7f07002b;
        public static final int result_points=0x7f07002c;
        public static final int result_text=0x7f07002d;
        public static final int result_view=0x7f07002e;
        public static final int sbc_header_text=0x7f07002f;
        public static final int sbc_header_view=0x7f070030;
        public static final int sbc_layout_view=0x7f070032;
        public static final int sbc_list_item=0x7f070031;
        public static final int sbc_page_number_text=0x7f070033;
        public static final int sbc_snippet_text=0x7f070034;
        public static final int semitransparent=0x7f07000d;
        public static final int setting_title=0x7f070010;
        public static final int share_text=0x7f070035;
        public static final int share_view=0x7f070036;
        public static final int status_text=0x7f070038;
        public static final int status_view=0x7f070037;
        public static final int tabDark=0x7f070014;
        public static final int tabMedium=0x7f070013;
        public static final int tabTransparent=0x7f070015;
        public static final int text_gray=0x7f070012;
        public static final int toasterro=0x7f07000b;
        public static final int transparent=0x7f070039;
        public static final int viewfinder_frame=0x7f07003a;
        public static final int viewfinder_laser=0x7f07003b;
        public static final int viewfinder_mask=0x7f07003c;
        public static final int vpi__background_holo_dark=0x7f070016;
        public static final int vpi__background_holo_light=0x7f070017;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f07001a;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f07001b;
        public static final int vpi__bright_foreground_holo_dark=0x7f070018;
        public static final int vpi__bright_foreground_holo_light=0x7f070019;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07001c;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f07001d;
        public static final int white=0x7f070001;
        public static final int yellow=0x7f070005;
    }
    public static final class drawable {
        public static final int alipay=0x7f020000;
        public static final int bg_catalog_list=0x7f020001;
        public static final int bg_editview=0x7f020002;
        public static final int bg_email=0x7f020003;
        public static final int bg_header=0x7f020004;
        public static final int bg_home_sp=0x7f020005;
        public static final int bg_home_sp2=0x7f020006;
        public static final int bg_inquiry_green=0x7f020007;
        public static final int bg_inquiry_orange=0x7f020008;
        public static final int bg_inquiry_total=0x7f020009;
        public static final int bg_login=0x7f02000a;
        public static final int bg_order_item_normal=0x7f02000b;
        public static final int bg_order_item_selected=0x7f02000c;
        public static final int bg_password=0x7f02000d;
        public static final int bg_phone=0x7f02000e;
        public static final int bg_red=0x7f02000f;
        public static final int bg_search=0x7f020010;
        public static final int bg_shopping_cart_address_separate=0x7f020011;
        public static final int bg_shopping_cart_address_separate_colors=0x7f020012;
        public static final int bg_shopping_cart_title=0x7f020013;
        public static final int bg_shopping_cart_title_gray=0x7f020014;
        public static final int bg_spinner=0x7f020015;
        public static final int bg_spinner_shadow=0x7f020016;
        public static final int bg_title_back=0x7f020017;
        public static final int bg_user_center_head=0x7f020018;
        public static final int bg_user_center_next_buttom=0x7f020019;
        public static final int bg_user_center_next_middle=0x7f02001a;
        public static final int bg_user_center_next_top=0x7f02001b;
        public static final int bg_username=0x7f02001c;
        public static final int bg_white_round=0x7f02001d;
        public static final int btn_add=0x7f02001e;
        public static final int btn_add_to_shopping_cart=0x7f02001f;
        public static final int btn_back=0x7f020020;
        public static final int btn_bg_blue_short=0x7f020021;
        public static final int btn_blue=0x7f020022;
        public static final int btn_buy_now=0x7f020023;
        public static final int btn_comment=0x7f020024;
        public static final int btn_comment_add_confirm=0x7f020025;
        public static final int btn_commented=0x7f020026;
        public static final int btn_gray=0x7f020027;
        public static final int btn_green=0x7f020028;
        public static final int btn_login=0x7f020029;
        public static final int btn_orange=0x7f02002a;
        public static final int btn_photo=0x7f02002b;
        public static final int btn_red=0x7f02002c;
        public static final int btn_rent_now=0x7f02002d;
        public static final int btn_shai=0x7f02002e;
        public static final int btn_shai_add_confirm=0x7f02002f;
        public static final int btn_shai_add_photo=0x7f020030;
        public static final int btn_shaied=0x7f020031;
        public static final int button_round_black=0x7f020032;
        public static final int button_round_red=0x7f020033;
        public static final int com_ttshrk_view_scroll_picker_background=0x7f020034;
        public static final int com_ttshrk_view_scroll_picker_bar=0x7f020035;
        public static final int ic_launcher=0x7f020036;
        public static final int ic_pulltorefresh_arrow=0x7f020037;
        public static final int img_address_config_delete=0x7f020038;
        public static final int img_address_config_edit=0x7f020039;
        public static final int img_app_start=0x7f02003a;
        public static final int img_good_hot=0x7f02003b;
        public static final int img_icon_catalog=0x7f02003c;
        public static final int img_logo=0x7f02003d;
        public static final int img_next=0x7f02003e;
        public static final int img_order_down=0x7f02003f;
        public static final int img_order_up=0x7f020040;
        public static final int img_points_mall=0x7f020041;
        public static final int img_science_corner=0x7f020042;
        public static final int img_set=0x7f020043;
        public static final int img_shai_dan_area=0x7f020044;
        public static final int img_title_icon=0x7f020045;
        public static final int img_user_center_photo=0x7f020046;
        public static final int index_bg=0x7f020047;
        public static final int index_txt_password=0x7f020048;
        public static final int index_txt_username=0x7f020049;
        public static final int login_img_article=0x7f02004a;
        public static final int login_img_buttom=0x7f02004b;
        public static final int mm_title_act_btn_disable=0x7f02004c;
        public static final int mm_title_act_btn_focused=0x7f02004d;
        public static final int mm_title_act_btn_normal=0x7f02004e;
        public static final int mm_title_act_btn_pressed=0x7f02004f;
        public static final int mm_title_btn_focused=0x7f020050;
        public static final int mm_title_btn_normal=0x7f020051;
        public static final int mm_title_btn_pressed=0x7f020052;
        public static final int new_data_toast=0x7f020053;
        public static final int selecter_catalog_list_normal=0x7f020054;
        public static final int selecter_catalog_list_selected=0x7f020055;
        public static final int selecter_catalog_normal=0x7f020056;
        public static final int selecter_catalog_selected=0x7f020057;
        public static final int selecter_favourite_normal=0x7f020058;
        public static final int selecter_favourite_selected=0x7f020059;
        public static final int selecter_goods_details_normal=0x7f02005a;
        public static final int selecter_goods_details_selected=0x7f02005b;
        public static final int selecter_home_normal=0x7f02005c;
        public static final int selecter_home_sellected=0x7f02005d;
        public static final int selecter_shopping_cart_normal=0x7f02005e;
        public static final int selecter_shopping_cart_selected=0x7f02005f;
        public static final int selecter_user_center_normal=0x7f020060;
        public static final int selecter_user_center_selected=0x7f020061;
        public static final int shopping_cart_buttom=0x7f020062;
        public static final int shopping_cart_calculate_add=0x7f020063;
        public static final int shopping_cart_calculate_middle=0x7f020064;
        public static final int shopping_cart_calculate_minus=0x7f020065;
    }
    public static final class id {
        public static final int about_us_content_web=0x7f08000f;
        public static final int activtiy_firstpage_package=0x7f080050;
        public static final int activtiy_firstpage_vegpage_lv=0x7f080051;
        public static final int address_config_lv=0x7f080011;
        public static final int address_edit_cb=0x7f080019;
        public static final int address_edit_city_sp=0x7f080016;
        public static final int address_edit_complete_btn=0x7f08001a;
        public static final int address_edit_detail_address_et=0x7f080018;
        public static final int address_edit_district_sp=0x7f080017;
        public static final int address_edit_mobile_et=0x7f080014;
        public static final int address_edit_name_et=0x7f080013;
        public static final int address_edit_province_sp=0x7f080015;
        public static final int app_toast_message=0x7f0800d0;
        public static final int auto_focus=0x7f080000;
        public static final int card_pay_alipay_tv=0x7f080020;
        public static final int card_pay_card_monet_et=0x7f08001f;
        public static final int card_pay_complete_btn=0x7f080021;
        public static final int card_pay_integral_tv=0x7f08001e;
        public static final int card_pay_money_tv=0x7f08001d;
        public static final int card_pay_orderid_tv=0x7f08001c;
        public static final int catalog_lv=0x7f080022;
        public static final int change_info_complete_btn=0x7f08002b;
        public static final int change_info_email_et=0x7f08002a;
        public static final int change_info_name_tv=0x7f080027;
        public static final int change_info_nickname_et=0x7f080028;
        public static final int change_info_phone_tv=0x7f080029;
        public static final int change_info_photo_book_btn=0x7f080024;
        public static final int change_info_photo_make_btn=0x7f080025;
        public static final int change_info_user_photo_img=0x7f080023;
        public static final int change_info_user_points=0x7f080026;
        public static final int change_pwd_complete_btn=0x7f08002f;
        public static final int change_pwd_confirm_et=0x7f08002e;
        public static final int change_pwd_et=0x7f08002d;
        public static final int change_pwd_old_et=0x7f08002c;
        public static final int clear=0x7f08015f;
        public static final int comment_add_complete_btn=0x7f080033;
        public static final int comment_add_name_tv=0x7f080030;
        public static final int comment_add_rb=0x7f080031;
        public static final int comment_add_remark_et=0x7f080032;
        public static final int decode=0x7f080001;
        public static final int decode_failed=0x7f080002;
        public static final int decode_succeeded=0x7f080003;
        public static final int delete=0x7f080160;
        public static final int dialog_qrcode_img=0x7f0800d3;
        public static final int dialog_return_device_address_et=0x7f0800d6;
        public static final int dialog_return_device_confirm_btn=0x7f0800d7;
        public static final int dialog_return_device_mobile_et=0x7f0800d5;
        public static final int dialog_return_device_name_et=0x7f0800d4;
        public static final int dialog_shopping_cart_bowl_next_btn=0x7f0800d9;
        public static final int dialog_shopping_cart_listview=0x7f0800d8;
        public static final int encode_failed=0x7f080004;
        public static final int encode_succeeded=0x7f080005;
        public static final int fill=0x7f08000c;
        public static final int footer_layout=0x7f080010;
        public static final int footer_selecter_catalog_btn=0x7f0800ee;
        public static final int footer_selecter_home_btn=0x7f0800ed;
        public static final int footer_selecter_shopping_cart_btn=0x7f0800ef;
        public static final int footer_selecter_user_center_btn=0x7f0800f0;
        public static final int forget_pwd_code_btn=0x7f080036;
        public static final int forget_pwd_code_et=0x7f080035;
        public static final int forget_pwd_confirm_btn=0x7f080038;
        public static final int forget_pwd_mobile_et=0x7f080034;
        public static final int forget_pwd_new_pwd_et=0x7f080037;
        public static final int frame_product_evaluation_lv=0x7f0800da;
        public static final int frame_product_feature_web=0x7f0800db;
        public static final int frame_product_introductin_viewflow=0x7f0800dc;
        public static final int frame_product_introductin_viewflowindic=0x7f0800dd;
        public static final int frame_product_introduction_buy_group_ly=0x7f0800e9;
        public static final int frame_product_introduction_buy_normal_ly=0x7f0800e6;
        public static final int frame_product_introduction_buy_now_btn=0x7f0800e7;
        public static final int frame_product_introduction_favourite_btn=0x7f0800e5;
        public static final int frame_product_introduction_group_buy_btn=0x7f0800ea;
        public static final int frame_product_introduction_group_rent_btn=0x7f0800eb;
        public static final int frame_product_introduction_price_1_tv=0x7f0800e1;
        public static final int frame_product_introduction_price_2_tv=0x7f0800e2;
        public static final int frame_product_introduction_price_title_tv=0x7f0800e0;
        public static final int frame_product_introduction_price_unit_tv=0x7f0800e3;
        public static final int frame_product_introduction_price_vegunit_tv=0x7f0800e4;
        public static final int frame_product_introduction_shopping_cart_btn=0x7f0800e8;
        public static final int frame_product_introduction_web=0x7f0800ec;
        public static final int frame_product_introduction_weight_group_ly=0x7f0800df;
        public static final int frame_product_introduction_weight_normal_ly=0x7f0800de;
        public static final int framelayout=0x7f080049;
        public static final int good_list_gv=0x7f080046;
        public static final int good_list_order_price_img=0x7f080042;
        public static final int good_list_order_price_ly=0x7f080040;
        public static final int good_list_order_price_tv=0x7f080041;
        public static final int good_list_order_sales_img=0x7f08003f;
        public static final int good_list_order_sales_ly=0x7f08003d;
        public static final int good_list_order_sales_tv=0x7f08003e;
        public static final int good_list_order_time_img=0x7f080045;
        public static final int good_list_order_time_ly=0x7f080043;
        public static final int good_list_order_time_tv=0x7f080044;
        public static final int goods_detail_evaluation_btn=0x7f08003b;
        public static final int goods_detail_feacture_btn=0x7f08003a;
        public static final int goods_detail_fragment_parent=0x7f08003c;
        public static final int goods_detail_introduction_btn=0x7f080039;
        public static final int group_rent_list_lv=0x7f080047;
        public static final int head_arrowImageView=0x7f080155;
        public static final int head_contentLayout=0x7f080154;
        public static final int head_lastUpdatedTextView=0x7f080158;
        public static final int head_progressBar=0x7f080156;
        public static final int head_tipsTextView=0x7f080157;
        public static final int header=0x7f080012;
        public static final int header_address_add=0x7f0800f3;
        public static final int header_back_btn=0x7f0800f1;
        public static final int header_back_title_tv=0x7f0800f2;
        public static final int header_catalog_ly=0x7f0800f5;
        public static final int header_catalog_title_tv=0x7f0800f4;
        public static final int header_layout=0x7f08000e;
        public static final int header_search_et=0x7f0800f6;
        public static final int home_good_list_hot_ly=0x7f08004c;
        public static final int home_good_list_integral_ly=0x7f08004d;
        public static final int home_knowledge_type_ly=0x7f08004f;
        public static final int home_more_1_ly=0x7f080052;
        public static final int home_more_2_ly=0x7f080054;
        public static final int home_more_3_ly=0x7f080056;
        public static final int home_shai_list_ly=0x7f08004e;
        public static final int home_sv=0x7f080048;
        public static final int home_vegsaccessories_gv=0x7f080057;
        public static final int home_vegsboutique_gv=0x7f080053;
        public static final int home_vegsrecommand_gv=0x7f080055;
        public static final int img_indexpic=0x7f080120;
        public static final int integral_inquiry_lv=0x7f08005a;
        public static final int integral_inquiry_sv=0x7f080058;
        public static final int integral_inquiry_total_tv=0x7f080059;
        public static final int knowlegde_detail_title_tv=0x7f08005b;
        public static final int knowlegde_detail_web=0x7f08005c;
        public static final int knowlegde_list_lv=0x7f08005d;
        public static final int knowlegde_type_lv=0x7f08005e;
        public static final int launch_product_query=0x7f080006;
        public static final int listview_home_package_img=0x7f080141;
        public static final int listview_home_package_name=0x7f080142;
        public static final int listview_item_address_config_address_tv=0x7f0800fd;
        public static final int listview_item_address_config_delete_btn=0x7f0800ff;
        public static final int listview_item_address_config_edit_btn=0x7f0800fe;
        public static final int listview_item_address_config_edit_ly=0x7f0800f8;
        public static final int listview_item_address_config_info_ly=0x7f0800f7;
        public static final int listview_item_address_config_name_tv=0x7f0800fa;
        public static final int listview_item_address_config_phone_tv=0x7f0800fb;
        public static final int listview_item_address_config_set_default_address_btn=0x7f0800fc;
        public static final int listview_item_address_config_set_default_address_ly=0x7f0800f9;
        public static final int listview_item_catalog_avatar_img=0x7f080101;
        public static final int listview_item_catalog_desc_tv=0x7f080103;
        public static final int listview_item_catalog_main_ly=0x7f080100;
        public static final int listview_item_catalog_name_tv=0x7f080102;
        public static final int listview_item_dialog_shopping_cart_add_btn=0x7f08010a;
        public static final int listview_item_dialog_shopping_cart_content_ly=0x7f080105;
        public static final int listview_item_dialog_shopping_cart_content_tv=0x7f080106;
        public static final int listview_item_dialog_shopping_cart_count_need_tv=0x7f080107;
        public static final int listview_item_dialog_shopping_cart_count_tv=0x7f080109;
        public static final int listview_item_dialog_shopping_cart_minus_btn=0x7f080108;
        public static final int listview_item_dialog_shopping_cart_name_tv=0x7f080104;
        public static final int listview_item_dialog_shopping_cart_price_tv=0x7f08010b;
        public static final int listview_item_evaluation_content_tv=0x7f08010c;
        public static final int listview_item_evaluation_date_tv=0x7f08010e;
        public static final int listview_item_evaluation_name_tv=0x7f08010d;
        public static final int listview_item_goods_list_activity_tv=0x7f080113;
        public static final int listview_item_goods_list_img=0x7f080110;
        public static final int listview_item_goods_list_main_ly=0x7f08010f;
        public static final int listview_item_goods_list_name_tv=0x7f080111;
        public static final int listview_item_goods_list_price_sale_tv=0x7f080115;
        public static final int listview_item_goods_list_price_tv=0x7f080114;
        public static final int listview_item_goods_list_standard_tv=0x7f080112;
        public static final int listview_item_group_rent_list_address_tv=0x7f08011d;
        public static final int listview_item_group_rent_list_btn_ly=0x7f080116;
        public static final int listview_item_group_rent_list_change_package_status_btn=0x7f08011e;
        public static final int listview_item_group_rent_list_info_ly=0x7f08011a;
        public static final int listview_item_group_rent_list_mobile_tv=0x7f08011c;
        public static final int listview_item_group_rent_list_name_tv=0x7f08011b;
        public static final int listview_item_group_rent_list_ordernumber_tv=0x7f080118;
        public static final int listview_item_group_rent_list_packagename_tv=0x7f080117;
        public static final int listview_item_group_rent_list_return_device_btn=0x7f08011f;
        public static final int listview_item_group_rent_list_statusStr_tv=0x7f080119;
        public static final int listview_item_integral_inquiry_date_tv=0x7f080122;
        public static final int listview_item_integral_inquiry_integral_tv=0x7f080125;
        public static final int listview_item_integral_inquiry_ly=0x7f080121;
        public static final int listview_item_integral_inquiry_sourcetype_tv=0x7f080124;
        public static final int listview_item_integral_inquiry_status_tv=0x7f080123;
        public static final int listview_item_knowledge_list_img=0x7f080128;
        public static final int listview_item_knowledge_list_main_ly=0x7f080126;
        public static final int listview_item_knowledge_list_name_tv=0x7f080127;
        public static final int listview_item_knowledge_type_img=0x7f08012b;
        public static final int listview_item_knowledge_type_main_ly=0x7f080129;
        public static final int listview_item_knowledge_type_name_tv=0x7f08012a;
        public static final int listview_item_my_favourite_avatar_img=0x7f08012d;
        public static final int listview_item_my_favourite_delete_btn=0x7f080130;
        public static final int listview_item_my_favourite_ly=0x7f08012c;
        public static final int listview_item_my_favourite_name_tv=0x7f08012e;
        public static final int listview_item_my_favourite_price_tv=0x7f08012f;
        public static final int listview_item_order_comment_btn=0x7f080137;
        public static final int listview_item_order_detail_btn_ly=0x7f080132;
        public static final int listview_item_order_detail_img=0x7f080133;
        public static final int listview_item_order_detail_ly=0x7f080131;
        public static final int listview_item_order_detail_name_tv=0x7f080134;
        public static final int listview_item_order_detail_price_tv=0x7f080135;
        public static final int listview_item_order_list_btn_ly=0x7f080138;
        public static final int listview_item_order_list_date_tv=0x7f08013c;
        public static final int listview_item_order_list_delete_btn=0x7f08013f;
        public static final int listview_item_order_list_detail_btn=0x7f08013e;
        public static final int listview_item_order_list_id_tv=0x7f080139;
        public static final int listview_item_order_list_integral_tv=0x7f08013b;
        public static final int listview_item_order_list_money_tv=0x7f08013a;
        public static final int listview_item_order_list_pay_btn=0x7f080140;
        public static final int listview_item_order_list_status_tv=0x7f08013d;
        public static final int listview_item_order_shai_btn=0x7f080136;
        public static final int listview_item_shai_list_btn_ly=0x7f080143;
        public static final int listview_item_shai_list_detail_btn=0x7f080148;
        public static final int listview_item_shai_list_img=0x7f080144;
        public static final int listview_item_shai_list_name_tv=0x7f080145;
        public static final int listview_item_shai_list_price_tv=0x7f080147;
        public static final int listview_item_shai_list_standard_tv=0x7f080146;
        public static final int listview_item_shopping_cart_add_btn=0x7f080150;
        public static final int listview_item_shopping_cart_cb=0x7f080149;
        public static final int listview_item_shopping_cart_content_ly=0x7f08014c;
        public static final int listview_item_shopping_cart_content_tv=0x7f08014d;
        public static final int listview_item_shopping_cart_count_tv=0x7f08014f;
        public static final int listview_item_shopping_cart_img=0x7f08014a;
        public static final int listview_item_shopping_cart_minus_btn=0x7f08014e;
        public static final int listview_item_shopping_cart_name_tv=0x7f08014b;
        public static final int listview_item_shopping_cart_price_tv=0x7f080151;
        public static final int listview_item_spinner_name_tv=0x7f080152;
        public static final int login_commit_btn=0x7f080064;
        public static final int login_forget_pwd_btn=0x7f080062;
        public static final int login_name_et=0x7f08005f;
        public static final int login_pwd_et=0x7f080060;
        public static final int login_register_btn=0x7f080063;
        public static final int login_rember_user_cb=0x7f080061;
        public static final int my_favourite_lv=0x7f080065;
        public static final int order_details_address_tv=0x7f080077;
        public static final int order_details_appendfee_tv=0x7f08006c;
        public static final int order_details_date_tv=0x7f080068;
        public static final int order_details_id_tv=0x7f080069;
        public static final int order_details_invoice_company_ly=0x7f080071;
        public static final int order_details_invoice_company_tv=0x7f080072;
        public static final int order_details_invoice_content_tv=0x7f080073;
        public static final int order_details_invoice_title_tv=0x7f080070;
        public static final int order_details_mobile_tv=0x7f080076;
        public static final int order_details_money_tv=0x7f08006b;
        public static final int order_details_name_tv=0x7f080075;
        public static final int order_details_paymethod_tv=0x7f08006e;
        public static final int order_details_sendtype_tv=0x7f08006f;
        public static final int order_details_status_tv=0x7f080067;
        public static final int order_details_sv=0x7f080066;
        public static final int order_details_total_money_tv=0x7f08006a;
        public static final int order_details_veg_lv=0x7f08006d;
        public static final int order_list_lv=0x7f08007b;
        public static final int order_list_status_all_btn=0x7f080078;
        public static final int order_list_status_completed_btn=0x7f080079;
        public static final int order_list_status_ordered_btn=0x7f08007a;
        public static final int photo_pick_btn=0x7f0800d2;
        public static final int photo_take_btn=0x7f0800d1;
        public static final int preview_view=0x7f08015b;
        public static final int quit=0x7f080007;
        public static final int receiver_mobile=0x7f080074;
        public static final int recharge_card_et=0x7f08007c;
        public static final int recharge_complete_btn=0x7f08007e;
        public static final int recharge_pwd_et=0x7f08007d;
        public static final int register_complete_btn=0x7f080088;
        public static final int register_info_email_et=0x7f080087;
        public static final int register_info_name_et=0x7f080082;
        public static final int register_info_nickname_et=0x7f080083;
        public static final int register_info_phone_et=0x7f080086;
        public static final int register_info_pwd_confirm_et=0x7f080085;
        public static final int register_info_pwd_et=0x7f080084;
        public static final int register_photo_book_btn=0x7f080080;
        public static final int register_photo_make_btn=0x7f080081;
        public static final int register_user_photo_img=0x7f08007f;
        public static final int resend=0x7f08015e;
        public static final int restart_preview=0x7f080008;
        public static final int return_scan_result=0x7f080009;
        public static final int search_book_contents_failed=0x7f08000a;
        public static final int search_book_contents_succeeded=0x7f08000b;
        public static final int shai_add_complete_btn=0x7f08008e;
        public static final int shai_add_name_tv=0x7f08008a;
        public static final int shai_add_photo_btn=0x7f08008d;
        public static final int shai_add_remark_et=0x7f08008c;
        public static final int shai_add_user_photo_img=0x7f08008b;
        public static final int shai_details_date_tv=0x7f080093;
        public static final int shai_details_img=0x7f080090;
        public static final int shai_details_name_tv=0x7f08008f;
        public static final int shai_details_price_tv=0x7f080092;
        public static final int shai_details_remark_tv=0x7f080094;
        public static final int shai_details_standard_tv=0x7f080091;
        public static final int shai_list_lv=0x7f080089;
        public static final int shanping_image=0x7f08001b;
        public static final int shopping_cart_address_address_tv=0x7f0800b0;
        public static final int shopping_cart_address_complete_btn=0x7f0800b5;
        public static final int shopping_cart_address_coupon_btn=0x7f0800a2;
        public static final int shopping_cart_address_coupon_edit_ly=0x7f0800a0;
        public static final int shopping_cart_address_coupon_et=0x7f0800a1;
        public static final int shopping_cart_address_coupon_show_ly=0x7f08009e;
        public static final int shopping_cart_address_coupon_tv=0x7f08009f;
        public static final int shopping_cart_address_delivery_way_sp=0x7f08009c;
        public static final int shopping_cart_address_integral_edit_ly=0x7f0800a3;
        public static final int shopping_cart_address_integral_et=0x7f0800a4;
        public static final int shopping_cart_address_integral_show_ly=0x7f0800a7;
        public static final int shopping_cart_address_integral_show_tv=0x7f0800a8;
        public static final int shopping_cart_address_integral_tv=0x7f0800a5;
        public static final int shopping_cart_address_integral_use_btn=0x7f0800a6;
        public static final int shopping_cart_address_invoice_company_et=0x7f0800ac;
        public static final int shopping_cart_address_invoice_company_ly=0x7f0800ab;
        public static final int shopping_cart_address_invoice_sp=0x7f0800aa;
        public static final int shopping_cart_address_ly=0x7f0800ae;
        public static final int shopping_cart_address_member_address_tv=0x7f0800af;
        public static final int shopping_cart_address_nameandtel_tv=0x7f0800b1;
        public static final int shopping_cart_address_pay_way_sp=0x7f08009d;
        public static final int shopping_cart_address_postage_tv=0x7f0800a9;
        public static final int shopping_cart_address_remarks_et=0x7f0800ad;
        public static final int shopping_cart_address_total_integral_ly=0x7f0800b3;
        public static final int shopping_cart_address_total_integral_tv=0x7f0800b4;
        public static final int shopping_cart_address_total_price_tv=0x7f0800b2;
        public static final int shopping_cart_delete_btn=0x7f080096;
        public static final int shopping_cart_listview=0x7f080097;
        public static final int shopping_cart_main_cb=0x7f080095;
        public static final int shopping_cart_next_btn=0x7f08009b;
        public static final int shopping_cart_pay_alipay_tv=0x7f0800ba;
        public static final int shopping_cart_pay_card_monet_et=0x7f0800b9;
        public static final int shopping_cart_pay_complete_btn=0x7f0800bb;
        public static final int shopping_cart_pay_integral_tv=0x7f0800b8;
        public static final int shopping_cart_pay_money_tv=0x7f0800b7;
        public static final int shopping_cart_pay_orderid_tv=0x7f0800b6;
        public static final int shopping_cart_total_integral_ly=0x7f080099;
        public static final int shopping_cart_total_integral_tv=0x7f08009a;
        public static final int shopping_cart_total_price_tv=0x7f080098;
        public static final int shopping_cart_transfers_account_tv=0x7f0800be;
        public static final int shopping_cart_transfers_bank_tv=0x7f0800bf;
        public static final int shopping_cart_transfers_money_tv=0x7f0800bd;
        public static final int shopping_cart_transfers_order_tv=0x7f0800bc;
        public static final int shopping_cart_transfers_receiver_tv=0x7f0800c0;
        public static final int stroke=0x7f08000d;
        public static final int textView1=0x7f080153;
        public static final int txtResult=0x7f08015d;
        public static final int update_progress=0x7f080159;
        public static final int update_progress_text=0x7f08015a;
        public static final int user_center_about_us_tv=0x7f0800ca;
        public static final int user_center_address_config_tv=0x7f0800c8;
        public static final int user_center_change_info_tv=0x7f0800cb;
        public static final int user_center_change_password_tv=0x7f0800cc;
        public static final int user_center_group_rent_config_tv=0x7f0800c9;
        public static final int user_center_integral_inquiry_tv=0x7f0800cd;
        public static final int user_center_logout_btn=0x7f0800cf;
        public static final int user_center_my_comment_tv=0x7f0800c6;
        public static final int user_center_my_favourite_tv=0x7f0800c7;
        public static final int user_center_my_order_tv=0x7f0800c5;
        public static final int user_center_recharge_tv=0x7f0800ce;
        public static final int user_center_user_avatar=0x7f0800c2;
        public static final int user_center_user_level=0x7f0800c4;
        public static final int user_center_user_name=0x7f0800c3;
        public static final int user_center_user_qrcode=0x7f0800c1;
        public static final int viewfinder_view=0x7f08015c;
        public static final int viewflow=0x7f08004a;
        public static final int viewflowindic=0x7f08004b;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_address_config=0x7f030001;
        public static final int activity_address_edit=0x7f030002;
        public static final int activity_appstart=0x7f030003;
        public static final int activity_card_pay=0x7f030004;
        public static final int activity_catalog=0x7f030005;
        public static final int activity_change_info=0x7f030006;
        public static final int activity_change_pwd=0x7f030007;
        public static final int activity_comment_add=0x7f030008;
        public static final int activity_forget_pwd=0x7f030009;
        public static final int activity_goods_detail=0x7f03000a;
        public static final int activity_goods_list=0x7f03000b;
        public static final int activity_group_rent=0x7f03000c;
        public static final int activity_home=0x7f03000d;
        public static final int activity_integral_inquiry=0x7f03000e;
        public static final int activity_knowledge_details=0x7f03000f;
        public static final int activity_knowledge_list=0x7f030010;
        public static final int activity_knowledge_type=0x7f030011;
        public static final int activity_login=0x7f030012;
        public static final int activity_my_favourite=0x7f030013;
        public static final int activity_order_details=0x7f030014;
        public static final int activity_order_list=0x7f030015;
        public static final int activity_recharge=0x7f030016;
        public static final int activity_register=0x7f030017;
        public static final int activity_shai=0x7f030018;
        public static final int activity_shai_add=0x7f030019;
        public static final int activity_shai_details=0x7f03001a;
        public static final int activity_shopping_cart=0x7f03001b;
        public static final int activity_shopping_cart_address=0x7f03001c;
        public static final int activity_shopping_cart_pay=0x7f03001d;
        public static final int activity_shopping_cart_transfers=0x7f03001e;
        public static final int activity_user_center=0x7f03001f;
        public static final int app_toast=0x7f030020;
        public static final int dialog_photo=0x7f030021;
        public static final int dialog_qrcode=0x7f030022;
        public static final int dialog_return_device=0x7f030023;
        public static final int dialog_shopping_cart=0x7f030024;
        public static final int frame_product_evaluation=0x7f030025;
        public static final int frame_product_feature=0x7f030026;
        public static final int frame_product_introduction=0x7f030027;
        public static final int layout_footer=0x7f030028;
        public static final int layout_header_back=0x7f030029;
        public static final int layout_header_catalog=0x7f03002a;
        public static final int layout_header_search=0x7f03002b;
        public static final int listview_item_address_config=0x7f03002c;
        public static final int listview_item_catalog=0x7f03002d;
        public static final int listview_item_dialog_shopping_cart=0x7f03002e;
        public static final int listview_item_evaluation=0x7f03002f;
        public static final int listview_item_goods_list=0x7f030030;
        public static final int listview_item_group_rent_list=0x7f030031;
        public static final int listview_item_indexpic=0x7f030032;
        public static final int listview_item_indexpic_home=0x7f030033;
        public static final int listview_item_integral_inquiry=0x7f030034;
        public static final int listview_item_knowledge_list=0x7f030035;
        public static final int listview_item_knowledge_type=0x7f030036;
        public static final int listview_item_my_favourite=0x7f030037;
        public static final int listview_item_order_detail=0x7f030038;
        public static final int listview_item_order_list=0x7f030039;
        public static final int listview_item_package=0x7f03003a;
        public static final int listview_item_shai_list=0x7f03003b;
        public static final int listview_item_shopping_cart=0x7f03003c;
        public static final int listview_item_spinner=0x7f03003d;
        public static final int popup_window_toast=0x7f03003e;
        public static final int pull_to_refresh_head=0x7f03003f;
        public static final int update_progress=0x7f030040;
        public static final int zxing=0x7f030041;
    }
    public static final class menu {
        public static final int chat_menu=0x7f0b0000;
        public static final int clear_menu=0x7f0b0001;
        public static final int record_menu=0x7f0b0002;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int error=0x7f050001;
        public static final int msg_in=0x7f050002;
        public static final int msg_send=0x7f050003;
        public static final int orderrab=0x7f050004;
        public static final int play_completed=0x7f050005;
        public static final int sound1=0x7f050006;
        public static final int sound2=0x7f050007;
    }
    public static final class string {
        public static final int about_us=0x7f09007d;
        public static final int acount_center=0x7f090077;
        public static final int address_complete_add=0x7f09008c;
        public static final int address_complete_edit=0x7f09008b;
        public static final int address_config=0x7f09007b;
        public static final int address_edit_city=0x7f090087;
        public static final int address_edit_detail_address=0x7f090089;
        public static final int address_edit_district=0x7f090088;
        public static final int address_edit_mobile=0x7f090085;
        public static final int address_edit_name=0x7f090084;
        public static final int address_edit_province=0x7f090086;
        public static final int address_edit_set_default=0x7f09008a;
        public static final int app_data_error=0x7f09000a;
        public static final int app_exception=0x7f09000b;
        public static final int app_menu_surelogout=0x7f09000d;
        public static final int app_name=0x7f090018;
        public static final int app_network_not_connected=0x7f090009;
        public static final int app_sdcard_notfound=0x7f09000c;
        public static final int app_type=0x7f090017;
        public static final int cancle=0x7f09000f;
        public static final int change_info_comfirm=0x7f090051;
        public static final int change_password=0x7f090080;
        public static final int change_pwd=0x7f09003e;
        public static final int change_pwd_new1=0x7f090034;
        public static final int change_pwd_new2=0x7f090035;
        public static final int change_pwd_old=0x7f090033;
        public static final int delivery_day=0x7f090073;
        public static final int delivery_way=0x7f09006c;
        public static final int forget_pwd=0x7f09003f;
        public static final int forget_pwd_code=0x7f090037;
        public static final int forget_pwd_code_get=0x7f090038;
        public static final int forget_pwd_mobile=0x7f090036;
        public static final int forget_pwd_new_pwd=0x7f090039;
        public static final int good_hot=0x7f090029;
        public static final int good_price=0x7f090022;
        public static final int good_price_bio=0x7f090024;
        public static final int good_price_integral=0x7f090021;
        public static final int good_price_market=0x7f090023;
        public static final int good_price_price=0x7f09001f;
        public static final int good_price_yuan=0x7f090020;
        public static final int good_standard=0x7f09001e;
        public static final int good_weight_big=0x7f090027;
        public static final int good_weight_group=0x7f090028;
        public static final int good_weight_middle=0x7f090026;
        public static final int good_weight_small=0x7f090025;
        public static final int goods_detail_evaluation=0x7f09002f;
        public static final int goods_detail_feacture=0x7f09002e;
        public static final int goods_detail_introduce=0x7f09002d;
        public static final int group_rent_address=0x7f0900bc;
        public static final int group_rent_change_package_status=0x7f0900bd;
        public static final int group_rent_config=0x7f09007c;
        public static final int group_rent_mobile=0x7f0900bb;
        public static final int group_rent_name=0x7f0900ba;
        public static final int group_rent_ordernumber=0x7f0900b8;
        public static final int group_rent_packagename=0x7f0900b7;
        public static final int group_rent_return_device=0x7f0900be;
        public static final int group_rent_statusStr=0x7f0900b9;
        public static final int information_center=0x7f090076;
        public static final int inquiry_total=0x7f0900b4;
        public static final int integral_inquiry=0x7f090081;
        public static final int invoice=0x7f09006d;
        public static final int invoice_company=0x7f09006e;
        public static final int load_empty=0x7f090013;
        public static final int load_error=0x7f090014;
        public static final int load_full=0x7f090012;
        public static final int load_ing=0x7f090011;
        public static final int load_more=0x7f090010;
        public static final int login_forget_pwd=0x7f090049;
        public static final int login_login=0x7f090046;
        public static final int login_name=0x7f090044;
        public static final int login_pwd=0x7f090045;
        public static final int login_register=0x7f090048;
        public static final int login_remember=0x7f090047;
        public static final int logout=0x7f090082;
        public static final int msg_call_to_phone=0x7f090005;
        public static final int msg_connect_break=0x7f090008;
        public static final int msg_load_image_fail=0x7f090006;
        public static final int msg_load_userface_fail=0x7f090007;
        public static final int msg_logining=0x7f090000;
        public static final int msg_opertion=0x7f090001;
        public static final int msg_please_wait=0x7f090003;
        public static final int msg_searching=0x7f090004;
        public static final int msg_unknow_error=0x7f090002;
        public static final int my_comment=0x7f090079;
        public static final int my_favourite=0x7f09007a;
        public static final int my_favourite_add=0x7f09008f;
        public static final int my_favourite_add_to_cart=0x7f09008d;
        public static final int my_favourite_delete=0x7f09008e;
        public static final int my_information=0x7f09007e;
        public static final int my_order=0x7f090078;
        public static final int my_order_details_appendfee=0x7f0900a0;
        public static final int my_order_details_date=0x7f09009d;
        public static final int my_order_details_id=0x7f09009c;
        public static final int my_order_details_invoice_company=0x7f0900a5;
        public static final int my_order_details_invoice_content=0x7f0900a6;
        public static final int my_order_details_invoice_info=0x7f0900a3;
        public static final int my_order_details_invoice_title=0x7f0900a4;
        public static final int my_order_details_money=0x7f09009f;
        public static final int my_order_details_paymethod=0x7f0900a1;
        public static final int my_order_details_receiver_address=0x7f0900aa;
        public static final int my_order_details_receiver_info=0x7f0900a7;
        public static final int my_order_details_receiver_mobile=0x7f0900a9;
        public static final int my_order_details_receiver_name=0x7f0900a8;
        public static final int my_order_details_sendtype=0x7f0900a2;
        public static final int my_order_details_status=0x7f09009b;
        public static final int my_order_details_total_money=0x7f09009e;
        public static final int my_order_introduction_date=0x7f090096;
        public static final int my_order_introduction_delete=0x7f090099;
        public static final int my_order_introduction_detail=0x7f090098;
        public static final int my_order_introduction_id=0x7f090093;
        public static final int my_order_introduction_integral=0x7f090095;
        public static final int my_order_introduction_money=0x7f090094;
        public static final int my_order_introduction_pay=0x7f09009a;
        public static final int my_order_introduction_status=0x7f090097;
        public static final int my_order_status_all=0x7f090090;
        public static final int my_order_status_completed=0x7f090091;
        public static final int my_order_status_ordered=0x7f090092;
        public static final int my_shopping_cart=0x7f090064;
        public static final int my_shopping_cart_ensure=0x7f090065;
        public static final int new_data_toast_message=0x7f090015;
        public static final int new_data_toast_none=0x7f090016;
        public static final int next_page=0x7f090068;
        public static final int order_delete=0x7f09006b;
        public static final int order_item_price=0x7f090031;
        public static final int order_item_sales=0x7f090030;
        public static final int order_item_time=0x7f090032;
        public static final int pay_couponno=0x7f090070;
        public static final int pay_integral=0x7f090072;
        public static final int pay_money=0x7f090069;
        public static final int pay_postage=0x7f090071;
        public static final int pay_way=0x7f09006f;
        public static final int photo_pick=0x7f0900b5;
        public static final int photo_take=0x7f0900b6;
        public static final int points_mall=0x7f09002a;
        public static final int pull_to_refresh_pull_label=0x7f090019;
        public static final int pull_to_refresh_refreshing_label=0x7f09001b;
        public static final int pull_to_refresh_release_label=0x7f09001a;
        public static final int pull_to_refresh_tap_label=0x7f09001c;
        public static final int pull_to_refresh_update=0x7f09001d;
        public static final int receipt_address=0x7f090074;
        public static final int recharge=0x7f09007f;
        public static final int recharge_card=0x7f09003a;
        public static final int recharge_confirm=0x7f09003c;
        public static final int recharge_pwd=0x7f09003b;
        public static final int register_comfirm=0x7f090050;
        public static final int register_info_email=0x7f09004f;
        public static final int register_info_name=0x7f09004a;
        public static final int register_info_nickname=0x7f09004b;
        public static final int register_info_phone=0x7f09004e;
        public static final int register_info_pwd=0x7f09004c;
        public static final int register_info_pwd_confirm=0x7f09004d;
        public static final int science_corner=0x7f09002c;
        public static final int set_default_address=0x7f090083;
        public static final int setting_about_us=0x7f090041;
        public static final int setting_charge=0x7f090040;
        public static final int setting_logout=0x7f090043;
        public static final int setting_user_info=0x7f09003d;
        public static final int setting_version=0x7f090042;
        public static final int shai_add_behind=0x7f0900b1;
        public static final int shai_add_comfirm=0x7f0900b2;
        public static final int shai_add_front=0x7f0900b0;
        public static final int shai_add_remark=0x7f0900b3;
        public static final int shai_dan_area=0x7f09002b;
        public static final int shai_date=0x7f0900ac;
        public static final int shai_detail=0x7f0900ab;
        public static final int shai_price=0x7f0900af;
        public static final int shai_remark=0x7f0900ad;
        public static final int shai_standard=0x7f0900ae;
        public static final int shop_remarks=0x7f090075;
        public static final int shopping_cart_bowl1=0x7f0900bf;
        public static final int shopping_cart_bowl2=0x7f0900c0;
        public static final int shopping_cart_bowl3=0x7f0900c1;
        public static final int shopping_cart_bowl_alarm=0x7f0900c2;
        public static final int shopping_cart_buy=0x7f0900c3;
        public static final int shopping_cart_total_integral=0x7f090067;
        public static final int shopping_cart_total_money=0x7f090066;
        public static final int sure=0x7f09000e;
        public static final int title_add_comment=0x7f090061;
        public static final int title_add_shai=0x7f090060;
        public static final int title_address_config=0x7f090059;
        public static final int title_all_shai=0x7f09005f;
        public static final int title_catalog=0x7f090056;
        public static final int title_change_info=0x7f090054;
        public static final int title_group_rent=0x7f09005b;
        public static final int title_integral_inquiry=0x7f090063;
        public static final int title_knowledge=0x7f09005a;
        public static final int title_login=0x7f090052;
        public static final int title_my_favourite=0x7f09005d;
        public static final int title_my_shai=0x7f09005e;
        public static final int title_order=0x7f09005c;
        public static final int title_register=0x7f090053;
        public static final int title_shai_details=0x7f090062;
        public static final int title_shopping_cart=0x7f090055;
        public static final int title_shopping_cart_address=0x7f090057;
        public static final int title_user_center=0x7f090058;
        public static final int use=0x7f09006a;
    }
    public static final class style {
        public static final int AnimationPreview=0x7f0a0014;
        public static final int AnimationPreviewPop=0x7f0a0015;
        public static final int ChoicePreferenceButton=0x7f0a000e;
        public static final int FullScreenDialog=0x7f0a0002;
        public static final int Full_Screen=0x7f0a0001;
        public static final int MMFontTipInList=0x7f0a0010;
        public static final int MMFontTitleInList=0x7f0a000f;
        public static final int MMFriendListItem=0x7f0a000c;
        public static final int MMListCatalog=0x7f0a000d;
        public static final int MMListItem=0x7f0a000b;
        public static final int MyDialog=0x7f0a0009;
        public static final int PublishCagegoryFont=0x7f0a0011;
        public static final int Translucent_NoTitle=0x7f0a0000;
        public static final int about_text=0x7f0a0008;
        public static final int about_text2=0x7f0a000a;
        public static final int dialogWindowAnim=0x7f0a0016;
        public static final int green_btn_text=0x7f0a0004;
        public static final int iphone_text=0x7f0a0005;
        public static final int iphone_text_black=0x7f0a0007;
        public static final int iphone_text_white=0x7f0a0006;
        public static final int title_text=0x7f0a0003;
        public static final int iphone_text_prompt=0x7f0a0012;
        public static final int listview_panel_single=0x7f0a0013;
    }
    public static final class styleable {
        /**  Attributes that can be used with a CircleFlowIndicator.
               <p>Includes the following attributes:</p>
               <table>
               <colgroup align="left" />
               <tr><th>Attribute</th></tr>
               <tr><td><code>{@link #CircleFlowIndicator_activeColor com.sylelin.bio:activeColor}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_activeRadius com.sylelin.bio:activeRadius}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_activeType com.sylelin.bio:activeType}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_circleSeparation com.sylelin.bio:circleSeparation}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_centered com.sylelin.bio:centered}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.sylelin.bio:fadeOut}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.sylelin.bio:inactiveColor}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.sylelin.bio:inactiveType}</code></td></tr>
               <tr><td><code>{@link #CircleFlowIndicator_radius com.sylelin.bio:radius}</code></td></tr>
               </table>
               @see #CircleFlowIndicator_activeColor
               @see #CircleFlowIndicator_activeRadius
               @see #CircleFlowIndicator_activeType
               @see #CircleFlowIndicator_circleSeparation
               @see #CircleFlowIndicator_centered
               @see #CircleFlowIndicator_fadeOut
               @see #CircleFlowIndicator_inactiveColor
               @see #CircleFlowIndicator_inactiveType
               @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#activeRadius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:activeRadius
        */
        public static final int CircleFlowIndicator_activeRadius = 8;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#circleSeparation}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:circleSeparation
        */
        public static final int CircleFlowIndicator_circleSeparation = 7;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.sylelin.bio:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a ViewFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <tr><th>Attribute</th></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.sylelin.bio:sidebuffer}</code></td></tr>
           </table>
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.sylelin.bio.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          @attr name com.sylelin.bio:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    };
}

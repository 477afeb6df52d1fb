/*
 * Holds the module's plain string resources as lazily created properties. Reading a property runs
 * its init_ function once, and the default synchronized lazy caches the result, so every later
 * read from any thread gets the same StringResource. No property depends on another, so their
 * order in the object has no effect on when or how each is built. Plural-aware entries are kept
 * separately in CommonMainPlurals0.
 */
package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Opts in to ExperimentalResourceApi at object level, so the annotation covers every property
 * inside.
 */
@OptIn(ExperimentalResourceApi::class)
internal object CommonMainString0 {
  /**
   * If an init_ function throws, the lazy delegate caches nothing and rethrows, so the next read
   * of the same property calls it again.
   */
  public val privacy_title: StringResource by lazy {
      init_privacy_title()
    }

  public val privacy_body: StringResource by lazy {
      init_privacy_body()
    }

  public val privacy_link: StringResource by lazy {
      init_privacy_link()
    }

  public val privacy_agree: StringResource by lazy {
      init_privacy_agree()
    }

  public val privacy_decline: StringResource by lazy {
      init_privacy_decline()
    }

  public val home_greeting: StringResource by lazy {
      init_home_greeting()
    }

  /**
   * The five faq_ keys pair one-to-one by suffix with the five faq_guidance_ keys below (account,
   * payment, bug, suggestion, etc). Keeping that pairing means adding both entries and both init_
   * functions together.
   */
  public val faq_account: StringResource by lazy {
      init_faq_account()
    }

  public val faq_payment: StringResource by lazy {
      init_faq_payment()
    }

  public val faq_bug: StringResource by lazy {
      init_faq_bug()
    }

  public val faq_suggestion: StringResource by lazy {
      init_faq_suggestion()
    }

  public val faq_etc: StringResource by lazy {
      init_faq_etc()
    }

  public val faq_guidance_account: StringResource by lazy {
      init_faq_guidance_account()
    }

  public val faq_guidance_payment: StringResource by lazy {
      init_faq_guidance_payment()
    }

  public val faq_guidance_bug: StringResource by lazy {
      init_faq_guidance_bug()
    }

  public val faq_guidance_suggestion: StringResource by lazy {
      init_faq_guidance_suggestion()
    }

  public val faq_guidance_etc: StringResource by lazy {
      init_faq_guidance_etc()
    }

  public val inquiry_title: StringResource by lazy {
      init_inquiry_title()
    }

  public val sidebar_title: StringResource by lazy {
      init_sidebar_title()
    }

  public val sidebar_closed_badge: StringResource by lazy {
      init_sidebar_closed_badge()
    }

  public val sidebar_last_attachment: StringResource by lazy {
      init_sidebar_last_attachment()
    }

  /**
   * Reading one chat_ entry never initializes another, because each lazy holds its own cached
   * StringResource.
   */
  public val chat_new_title: StringResource by lazy {
      init_chat_new_title()
    }

  public val chat_loading_messages: StringResource by lazy {
      init_chat_loading_messages()
    }

  public val chat_load_more: StringResource by lazy {
      init_chat_load_more()
    }

  public val chat_closed_banner: StringResource by lazy {
      init_chat_closed_banner()
    }

  public val input_placeholder: StringResource by lazy {
      init_input_placeholder()
    }

  /**
   * The cd_ entries run through cd_pause; they are separate properties, so each one is built only
   * when its own name is first read.
   */
  public val cd_close: StringResource by lazy {
      init_cd_close()
    }

  public val cd_attach: StringResource by lazy {
      init_cd_attach()
    }

  public val cd_attach_video: StringResource by lazy {
      init_cd_attach_video()
    }

  public val cd_attachment_image_preview: StringResource by lazy {
      init_cd_attachment_image_preview()
    }

  public val cd_attachment_image: StringResource by lazy {
      init_cd_attachment_image()
    }

  public val cd_attachment_cancel: StringResource by lazy {
      init_cd_attachment_cancel()
    }

  public val cd_attachment_preview: StringResource by lazy {
      init_cd_attachment_preview()
    }

  public val cd_attachment_image_uploading: StringResource by lazy {
      init_cd_attachment_image_uploading()
    }

  public val cd_play: StringResource by lazy {
      init_cd_play()
    }

  public val cd_pause: StringResource by lazy {
      init_cd_pause()
    }

  public val video_preview_unsupported: StringResource by lazy {
      init_video_preview_unsupported()
    }

  /**
   * toast_label_info and toast_label_error form a pair, and new_message_toast follows as a
   * separate entry.
   */
  public val toast_label_info: StringResource by lazy {
      init_toast_label_info()
    }

  public val toast_label_error: StringResource by lazy {
      init_toast_label_error()
    }

  public val new_message_toast: StringResource by lazy {
      init_new_message_toast()
    }

  public val session_expired_retry: StringResource by lazy {
      init_session_expired_retry()
    }

  /**
   * Eight err_ entries follow, ending with err_unknown; nothing in this object maps a condition to
   * one of them, as it only supplies the resources.
   */
  public val err_network: StringResource by lazy {
      init_err_network()
    }

  public val err_server: StringResource by lazy {
      init_err_server()
    }

  public val err_unauthorized: StringResource by lazy {
      init_err_unauthorized()
    }

  public val err_validation: StringResource by lazy {
      init_err_validation()
    }

  public val err_rate_limited: StringResource by lazy {
      init_err_rate_limited()
    }

  public val err_not_found: StringResource by lazy {
      init_err_not_found()
    }

  public val err_already_closed: StringResource by lazy {
      init_err_already_closed()
    }

  public val err_unknown: StringResource by lazy {
      init_err_unknown()
    }

  /**
   * trim_done sits apart from the other trim_ entries further down, and this placement changes
   * nothing, since each property is looked up by name.
   */
  public val trim_done: StringResource by lazy {
      init_trim_done()
    }

  /**
   * time_just_now is a single StringResource, while the counted time_*_ago entries are
   * PluralStringResource values in CommonMainPlurals0.
   */
  public val time_just_now: StringResource by lazy {
      init_time_just_now()
    }

  public val trim_title: StringResource by lazy {
      init_trim_title()
    }

  public val trim_segment: StringResource by lazy {
      init_trim_segment()
    }

  public val trim_estimate: StringResource by lazy {
      init_trim_estimate()
    }

  public val trim_over_limit: StringResource by lazy {
      init_trim_over_limit()
    }

  public val video_process_failed: StringResource by lazy {
      init_video_process_failed()
    }

  public val video_processing: StringResource by lazy {
      init_video_processing()
    }

  public val video_too_large: StringResource by lazy {
      init_video_too_large()
    }

  public val max_active_body: StringResource by lazy {
      init_max_active_body()
    }

  public val common_cancel: StringResource by lazy {
      init_common_cancel()
    }

  /**
   * The four unfinished_ entries sit together, as do the five tutorial_ entries after them; each
   * is still its own lazy property with its own init_ function.
   */
  public val unfinished_title: StringResource by lazy {
      init_unfinished_title()
    }

  public val unfinished_body: StringResource by lazy {
      init_unfinished_body()
    }

  public val unfinished_new: StringResource by lazy {
      init_unfinished_new()
    }

  public val unfinished_go: StringResource by lazy {
      init_unfinished_go()
    }

  public val tutorial_input_title: StringResource by lazy {
      init_tutorial_input_title()
    }

  public val tutorial_send: StringResource by lazy {
      init_tutorial_send()
    }

  public val tutorial_photo: StringResource by lazy {
      init_tutorial_photo()
    }

  public val tutorial_video: StringResource by lazy {
      init_tutorial_video()
    }

  public val tutorial_tap_to_close: StringResource by lazy {
      init_tutorial_tap_to_close()
    }

  /**
   * home_unread_banner comes last but is built independently of home_greeting above, so reading
   * either one does not trigger the other.
   */
  public val home_unread_banner: StringResource by lazy {
      init_home_unread_banner()
    }
}

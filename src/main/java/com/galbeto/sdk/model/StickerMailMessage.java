package com.galbeto.sdk.model;

/**
 * A message whose body is the id of a sticker.
 */
public class StickerMailMessage extends MailMessage {
}

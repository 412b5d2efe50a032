package com.telrania.stylemensuites.TextSticker;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class FlipVerticallyEvent implements StickerIconEvent {
}

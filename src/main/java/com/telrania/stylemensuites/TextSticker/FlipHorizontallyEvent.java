package com.telrania.stylemensuites.TextSticker;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class FlipHorizontallyEvent implements StickerIconEvent {
}

package com.telrania.stylemensuites;

import android.support.v4.app.FragmentActivity;

// SKELETON: placeholder so the tree compiles; replaced by the real class.
public class ImageSection extends FragmentActivity {
}

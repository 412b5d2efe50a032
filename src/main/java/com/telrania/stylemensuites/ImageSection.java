/*
 * Starts on backgrounds: onCreate puts a BackgroundFragment in the container, and the two buttons
 * then switch between that container and the gradient grids by visibility only. The fragment stays
 * attached while hidden. A gradient tap hides the category grid, shows the main grid and hands
 * both grids to a fresh gradient loader.
 */
package com.telrania.stylemensuites;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.telrania.stylemensuites.GradiantSetting.LoadingSticker;

/**
 * Background picker (request 22 of EditImageActivity): backgrounds in BackgroundFragment, or the
 * gradient grids.
 */
public class ImageSection extends FragmentActivity {
    Button backgroundbtn, gradientbtn;
    FrameLayout backgroundContainer;
    GridView gradientGridView, gradientGridViewCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_section);
        backgroundbtn = (Button) findViewById(R.id.backgroundbtn);
        gradientbtn = (Button) findViewById(R.id.gradientbtn);
        backgroundContainer = (FrameLayout) findViewById(R.id.backgroundContainer);
        gradientGridView = (GridView) findViewById(R.id.gradientGridView);
        gradientGridViewCategory = (GridView) findViewById(R.id.gradientGridViewCategory);
        // Replaced rather than added, so a re-created activity ends up with one fragment in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.backgroundContainer, new BackgroundFragment(ImageSection.this)).commit();

        backgroundbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both gradient grids are hidden, whichever of them was showing.
                gradientGridView.setVisibility(View.GONE);
                gradientGridViewCategory.setVisibility(View.GONE);
                backgroundContainer.setVisibility(View.VISIBLE);
            }
        });
        gradientbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundContainer.setVisibility(View.GONE);
                gradientGridViewCategory.setVisibility(View.GONE);
                gradientGridView.setVisibility(View.VISIBLE);
                // A new loader is built on every tap, so the category load runs again each time
                // the gradient button is pressed.
                new LoadingSticker(ImageSection.this).getDetail(gradientGridView, gradientGridViewCategory);
            }
        });
    }
}

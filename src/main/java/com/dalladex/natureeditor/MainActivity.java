/*
 * Wires the home menu. The single frames and background entries open CategorySelection with a
 * category type, and the dual frames entry starts DualFramesActivity. The exit panel exitadlayout1
 * is opened by back, hidden by its cancel button and closed out by its leave button, which
 * finishes this activity.
 */
package com.dalladex.natureeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalladex.natureeditor.databinding.ActivityMainBinding;

/**
 * Home screen started by SplashActivity: the menu of editors, and the exit prompt on back.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView creates the content; a window feature requested after
        // that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The returned binding gives the typed views that the listeners below use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.framesSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategories("frames");
            }
        });
        binding.bgFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategories("back");
            }
        });
        binding.dualFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DualFramesActivity.class));
            }
        });

        // Leave and cancel belong to the prompt that onBackPressed opens: leave finishes this
        // activity, and cancel only hides the prompt again.
        binding.leaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitadlayout1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * CategorySelection shows the frame categories for "frames" and the backgrounds for "back".
     */
    void openCategories(String catType) {
        Intent intent = new Intent(MainActivity.this, CategorySelection.class);
        intent.putExtra("getCatType", catType);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back asks first; the app is left only from the prompt's leave button.
        binding.exitadlayout1.setVisibility(View.VISIBLE);
    }
}

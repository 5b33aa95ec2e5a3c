package com.dalladex.natureeditor;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalladex.natureeditor.databinding.ActivityEditBinding;

/**
 * Hosts the frame editors: getCat "singleframe" shows SingleFrameFragment, "natureeditor"
 * NatureEditorFrameFragment. The fragments read categoryname and position from this intent.
 */
public class EditActivity extends AppCompatActivity {

    ActivityEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);

        // Both fragments need the context before their views are made.
        if ("natureeditor".equals(getIntent().getStringExtra("getCat"))) {
            NatureEditorFrameFragment fragment = new NatureEditorFrameFragment();
            fragment.setContext(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
        } else {
            SingleFrameFragment fragment = new SingleFrameFragment();
            fragment.setContext(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
        }
    }
}

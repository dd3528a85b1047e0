package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): `mvn -B test -Dtest=AppStart [-Dstart.user=PHONE]`. Starts the API stand-in,
 * launches the app from its launcher activity, follows each started activity, prints the screen it
 * reaches with its visible texts and saves a screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.user", "");
        if (!phone.isEmpty()) {
            login(phone);
        }
        Activity screen = startApp();
        waitFor(() -> true);
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        System.out.println("   texts: " + texts(root));
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog over it: " + texts(dialog.getWindow().getDecorView()));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== Screenshot: " + out.getAbsolutePath());
    }
}

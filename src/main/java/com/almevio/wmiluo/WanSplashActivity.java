/*
 * Abstract splash screen that picks a landscape or portrait image by the current orientation,
 * shows it for 2000 ms, then calls onSplashStop and finishes. Subclasses decide in onSplashStop
 * what follows. When an image resource is missing, the error is logged and the same two steps run
 * at once.
 */
package com.almevio.wmiluo;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.almevio.wmiluo.util.ResourceUtil;

/**
 * The layout, view and drawables are looked up by name at run time through ResourceUtil, so they
 * must exist under exactly these names.
 */
public abstract class WanSplashActivity extends Activity {
    /**
     * 闪屏结束回调方法
     */
    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(ResourceUtil.getId(this, "layout", "wmiluo_activity_splash"));
        //读取配置项
        Configuration configuration = getResources().getConfiguration();
        ImageView iv = findViewById(ResourceUtil.getId(this, "id", "iv"));
        //设置闪屏图
        try {
            // Any orientation other than landscape, including undefined, picks the portrait image;
            // a missing drawable throws NotFoundException, which skips the delay below.
            iv.setImageDrawable(getDrawable(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ResourceUtil.getId(this, "drawable","wancms_splash_lan") : ResourceUtil.getId(this, "drawable","wancms_splash_p")));

            //闪屏图停留2000毫秒再关闭
            iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashStop();
                    finish();
                }
            }, 2000);
        } catch (Resources.NotFoundException ex) {
            Log.e("闪屏图", "没有闪屏图：" + ex.getLocalizedMessage());
            onSplashStop();
            finish();
        }
    }

}

/*
 * Shows the screen for when code payment is not supported, plays a voice prompt as it opens, and
 * closes itself when the title area is tapped.
 */
package com.sankuai.erp.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

public class NotSupportCodePayActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_activity_not_support_code_pay_new);
        GuideInstance.INSTANCE.playGuideVoice(GuideVoiceEnum.VOICE_9);

        // Finishing returns the user to whichever screen launched this one.
        findViewById(R.id.layout_common_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

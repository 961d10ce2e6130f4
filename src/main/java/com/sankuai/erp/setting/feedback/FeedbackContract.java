/*
 * Pairs a presenter that builds the feedback page address with a view that receives it through
 * onUrlReady.
 */
package com.sankuai.erp.setting.feedback;

import com.sankuai.erp.platform.DetachableView;
import com.sankuai.erp.platform.Releasable;

public class FeedbackContract {

    public interface FeedbackPresenterContract extends Releasable {

        void buildUrl(String baseUrl);
    }

    public interface FeedbackViewContract extends DetachableView<FeedbackPresenterContract> {

        void onUrlReady(String url);

    }
}

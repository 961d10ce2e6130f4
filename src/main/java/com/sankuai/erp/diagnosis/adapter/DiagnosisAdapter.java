/*
 * List adapter that draws one row per DeviceItem, looking up each row's config by config id and
 * its result by device id in the shared DiagnosisDataManager. getView either returns a custom view
 * registered for the config id, or binds a recycled or newly inflated row through a ViewHolder.
 * Binding sets field visibility, photo, texts, connection state, categories and progress, then the
 * status icon, and last the expandable result panel. A single adapter-wide resultExpanded flag,
 * changed by toggleResult or setResultExpanded, decides whether a finished row's panel is reset
 * when it is bound again.
 */
package com.sankuai.erp.diagnosis.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.diagnosis.support.DiagnosisStatus;
import com.sankuai.erp.diagnosis.R;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.bean.DiagnosisResult;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.diagnosis.utils.BitmapUtil;
import com.sankuai.erp.diagnosis.utils.DiagnosisUtil;
import com.sankuai.erp.diagnosis.weiget.DiagnosisCateView;
import com.sankuai.erp.diagnosis.weiget.DiagnosisResultView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断Adapter
 */
public class DiagnosisAdapter extends BaseAdapter {
  private static final String TAG = "DiagnosisAdapter";
  /**
   * Private list filled by the constructor and by setItems, so later changes to a caller's list
   * are not seen until setItems is called.
   */
  private final List<DeviceItem> items;
  private Context context;
  private OnDiagnosisActionListener listener;
  //存储展开状态
  private boolean resultExpanded = false;



  public DiagnosisAdapter(Context context, List<DeviceItem> items) {
    // Only the application context is kept; every inflation and resource lookup in this adapter
    // uses it.
    this.context = context.getApplicationContext();
    this.items = new ArrayList<>();

    if (items != null) {
      this.items.addAll(items);
    }
  }

  public void setListener(OnDiagnosisActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getViewTypeCount() {
    // One type per view registered in DiagnosisDataManager plus one for the standard row, e.g. 2
    // registered views give 3 types.
    return DiagnosisDataManager.INSTANCE.getViews().size() + 1;

  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getDeviceItem(position);
  }

  public DeviceItem getDeviceItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position is the id, so ids are not stable across setItems.
    return position;
  }

  /**
   * Rows whose configId has a registered custom view return that view untouched. Other rows reuse
   * convertView's ViewHolder or inflate a new row. On any exception the error is logged and the
   * partly bound view, convertView, or an empty view is returned.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    ViewHolder holder = null;
    try {
      DeviceItem item = items.get(position);
      String configId = item.getConfigId();
      DiagnosisConfigVO config = DiagnosisDataManager.INSTANCE.getConfig(configId);
      view = DiagnosisDataManager.INSTANCE.getViewForId(configId);
      if (view != null) {
        return view;
      }
      // A convertView is reused only if its tag is a ViewHolder. Any other view leads to a fresh
      // inflation.
      if (convertView != null && convertView.getTag() instanceof ViewHolder) {
        view = convertView;
        holder = (ViewHolder) view.getTag();
      } else {
        view = LayoutInflater.from(context).inflate(R.layout.diagnosis_item_diagnosis, parent, false);
        holder = new ViewHolder(view);
        view.setTag(holder);
      }

      // bindViewShow must run before bindCategory: bindViewShow clears the name's centering rule,
      // and bindCategory may hide the category view and add the rule back.
      bindViewShow(config, holder);
      bindPhoto(config.getPhoto(), holder);
      holder.nameView.setText(item.getName());
      holder.infoView.setText(DiagnosisUtil.getDeviceDiagnosisInfo(item));
      bindDeviceStatus(holder, item);
      bindCategory(item, holder);
      // bindStatus runs next, clearing old listeners and setting the base icon and panel.
      // bindDiagnosisResult comes last so finished rows can override that state and attach their
      // own listeners.
      holder.progressBar.setProgress(item.getProgress());
      //初始化状态和点击事件，点击事件是改变UI样式
      bindStatus(holder, item.getStatus(), item.getDeviceId());
      //绑定诊断结果
      bindDiagnosisResult(holder, config, item);

    } catch (Exception e) {
      Logger2.error(TAG, "getView error: " + e);
      // Fallback order: the partly bound row, then convertView, then an empty View, so the list
      // always gets a non-null view.
      return view != null ? view : convertView != null ? convertView : new View(context);
    }
    return view;
  }

  /**
   * setCompoundDrawables draws nothing unless bounds are set, so both drawables get bounds from
   * their intrinsic width and minimum height before one is chosen by isConnect.
   */
  private void bindDeviceStatus(ViewHolder holder, DeviceItem item) {
    Drawable drawable = context.getResources().getDrawable(R.drawable.diagnosis_ic_item_device_status);
    Drawable drawable_error = context.getResources().getDrawable(R.drawable.diagnosis_ic_item_device_status_error);
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getMinimumHeight();
    drawable.setBounds(0, 0, w, h);
    drawable_error.setBounds(0, 0, drawable_error.getIntrinsicWidth(), drawable_error.getMinimumHeight());
    holder.deviceStatusView.setCompoundDrawables(item.isConnect() ? drawable : drawable_error, null, null, null);
    holder.deviceStatusView.setText(item.getConnectStatus());
  }

  /**
   * A new animation is built on each call. The linear interpolator keeps the rotation speed even.
   */
  private Animation createRotateAnimation() {
    final Animation rotate = AnimationUtils.loadAnimation(context, R.anim.diagnosis_proress_rotate);
    rotate.setInterpolator(new LinearInterpolator());
    return rotate;
  }

  private void bindCategory(DeviceItem item, ViewHolder holder) {
    List<String> categories = item.getCateName();
    // With no categories, the category view is hidden and the name is centered. A non-empty list
    // only fills the view; its visibility stays as bindViewShow set it.
    if (categories == null || categories.isEmpty()) {
      holder.cateView.setVisibility(View.GONE);
      ((RelativeLayout.LayoutParams) holder.nameView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
    } else {
      holder.cateView.setResult(categories);
    }
  }

  private void bindStatus(final ViewHolder holder, DiagnosisStatus status, final String key) {
    // Clears any listeners left on a recycled row. bindDiagnosisResult attaches them again for
    // finished rows that need them.
    holder.statusIconView.setOnClickListener(null);
    holder.statusView.setOnClickListener(null);
    holder.infoView.setOnClickListener(null);
    // bindResult may have turned this text orange on a recycled row, so the colour is reset first.
    holder.statusView.setTextColor(Color.BLACK);

    // A null status throws here and ends in getView's catch. START and ING share the in-progress
    // text with the spinner and progress bar. CANCEL keeps the spinner but hides the bar, leaving
    // its space.
    switch (status) {
      case DIAGNOSIS_FINISH:
        // A panel the user opened stays as it is while the list refreshes.
        bindResult(holder, key, !resultExpanded);
        break;
      case DIAGNOSIS_CANCEL:
        showLoading(holder, View.INVISIBLE);
        holder.statusView.setText(DiagnosisStatus.DIAGNOSIS_CANCEL.getStatus());
        break;
      case DIAGNOSIS_START:
      case DIAGNOSIS_ING:
        showLoading(holder, View.VISIBLE);
        holder.statusView.setText(DiagnosisStatus.DIAGNOSIS_ING.getStatus());
        break;
      case DIAGNOSIS_STOP:
        showWaiting(holder);
        holder.statusView.setText(DiagnosisStatus.DIAGNOSIS_STOP.getStatus());
        break;
      default:
        showWaiting(holder);
        holder.statusView.setText(DiagnosisStatus.DIAGNOSIS_INIT.getStatus());
        break;
    }
  }

  /**
   * With resetPanel false, the panel keeps whatever visibility it already has.
   */
  private void bindResult(final ViewHolder holder, String key, boolean resetPanel) {
    holder.statusIconView.clearAnimation();
    holder.progressBar.setVisibility(View.INVISIBLE);
    DiagnosisResultVO result = DiagnosisDataManager.INSTANCE.getResult(key);
    // The problem count is the number of item ids, e.g. 3 ids gives "3个问题", an up arrow and an
    // open panel. Null or empty ids give the no-problem text and a hidden panel. The arrow follows
    // the panel.
    if (result != null && result.getItemIds() != null && !result.getItemIds().isEmpty()) {
      holder.statusView.setTextColor(Color.parseColor("#FF6633"));
      holder.statusView.setText(result.getItemIds().size() + "个问题");
      if (resetPanel) {
        holder.resultView.setVisibility(View.VISIBLE);
      }
    } else {
      holder.statusView.setText(R.string.diagnosis_no_problem);
      if (resetPanel) {
        holder.resultView.setVisibility(View.GONE);
      }
    }
    // The arrow follows the panel's actual visibility, so it matches whether or not the panel was
    // reset above.
    Drawable drawable = context.getResources().getDrawable(holder.resultView.getVisibility() == View.VISIBLE
        ? R.mipmap.diagnosis_jiantou_up : R.mipmap.diagnosis_jiantou_down);
    holder.statusIconView.setImageDrawable(drawable);
  }

  /**
   * Each listener captures this holder, config and item at bind time, so a click acts on the row
   * as it was last bound.
   */
  private void bindClickListeners(final ViewHolder holder, final DiagnosisConfigVO config, final DeviceItem item) {
    holder.statusIconView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleResult(holder);
        // Rebinding after the toggle fills the panel when it has just opened. When it has just
        // closed, bindDiagnosisResult stops at the GONE check.
        bindDiagnosisResult(holder, config, item);
      }
    });

    holder.statusView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleResult(holder);
        bindDiagnosisResult(holder, config, item);
      }
    });
  }

  /**
   * Takes effect on the next bind of finished rows. True leaves their panels as they are, and
   * false resets each panel from its result.
   */
  public void setResultExpanded(boolean resultExpanded) {
    this.resultExpanded = resultExpanded;
  }

  private void bindDiagnosisResult(ViewHolder holder, DiagnosisConfigVO config, DeviceItem item) {
    //诊断状态为完成
    if (item.getStatus() != DiagnosisStatus.DIAGNOSIS_FINISH) {
      return;
    }

    //诊断为网络状态，且未连接
    if (config.getConfigId().equals(context.getResources().getString(R.string.diagnosis_net)) && !item.isConnect()) {
      showWaiting(holder);
      holder.statusView.setText(DiagnosisStatus.DIAGNOSIS_INIT.getStatus());
      //改变Info点击事件
      bindInfoClick(holder);
      return;
    }

    //获取需要诊断的内容
    List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems = config.getDiagnosisItem();
    //将返回数据进行拼装
    DiagnosisResultVO $result = DiagnosisDataManager.INSTANCE.getResult(item.getDeviceId());
    // buildDiagnosisResult never returns null. When no result is stored, the diagnosis items stay
    // unset, so the check below logs and returns before any listener is attached.
    DiagnosisResult diagnosisResult = buildDiagnosisResult($result, diagnosisItems);
    if (diagnosisResult == null || diagnosisResult.getDiagnosisItems() == null || diagnosisResult.getDiagnosisItems().isEmpty()) {
      Logger2.error(TAG, "diagnosisResult is null");
      return;
    }
    //绑定点击事件
    bindClickListeners(holder, config, item);
    // Listeners are attached even while the panel is closed, so the user can open it. Its contents
    // are filled only when it is visible.
    if (holder.resultView.getVisibility() == View.GONE) {
      return;
    }
    String sop = DiagnosisUtil.buildFailSopText(config, diagnosisResult);
    holder.resultView.setResult(diagnosisResult);
    holder.resultView.setSuggest(sop);

  }

  private void bindInfoClick(ViewHolder holder) {
    holder.infoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onAction();
        }
      }
    });
  }

  /**
   * Copies the stored result's ids and per-item results and adds the config's diagnosis items.
   * Without a stored result it returns an empty DiagnosisResult.
   */
  private DiagnosisResult buildDiagnosisResult(DiagnosisResultVO resultVO, List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems) {
    DiagnosisResult result = new DiagnosisResult();
    if (resultVO == null) {
      return result;
    }
    result.setDeviceId(resultVO.getDeviceId());
    result.setItemIds(resultVO.getItemIds());
    result.setItemResults(resultVO.getItemResults());
    result.setDiagnosisItems(diagnosisItems);
    return result;
  }

  /**
   * Switches the panel only between GONE and VISIBLE; an INVISIBLE panel gets only the icon
   * cleanup below. It also sets the adapter-wide resultExpanded flag, which changes how every
   * finished row rebinds on the next refresh.
   */
  private void toggleResult(final ViewHolder holder) {
    if (holder.resultView.getVisibility() == View.GONE) {
      holder.resultView.setVisibility(View.VISIBLE);
      Drawable drawable = context.getResources().getDrawable(R.mipmap.diagnosis_jiantou_up);
      holder.statusIconView.setImageDrawable(drawable);
      resultExpanded = true;
    } else if (holder.resultView.getVisibility() == View.VISIBLE) {
      Drawable drawable = context.getResources().getDrawable(R.mipmap.diagnosis_jiantou_down);
      holder.statusIconView.setImageDrawable(drawable);
      holder.resultView.setVisibility(View.GONE);
      resultExpanded = false;
    }
    holder.statusIconView.clearAnimation();
    holder.progressBar.setVisibility(View.INVISIBLE);

  }

  /**
   * The visibility argument applies only to the progress bar. The spinner always rotates and the
   * result panel is always hidden.
   */
  private void showLoading(ViewHolder holder, int visibility) {
    Drawable drawable = context.getResources().getDrawable(R.mipmap.diagnosis_ic_loading_20);
    holder.statusIconView.setImageDrawable(drawable);
    holder.statusIconView.startAnimation(createRotateAnimation());
    holder.resultView.setVisibility(View.GONE);
    holder.progressBar.setVisibility(visibility);
  }

  /**
   * Idle state: static waiting icon with no animation, and both the panel and the progress bar
   * hidden.
   */
  private void showWaiting(ViewHolder holder) {
    Drawable drawable = context.getResources().getDrawable(R.mipmap.diagnosis_ic_waiting_20);
    holder.statusIconView.setImageDrawable(drawable);
    holder.statusIconView.clearAnimation();
    holder.resultView.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.INVISIBLE);
  }

  /**
   * A null photo, or bytes that BitmapUtil cannot decode, both fall back to the default printer
   * icon.
   */
  private void bindPhoto(byte[] photo, ViewHolder holder) {
    if (photo == null) {
      setImageResource(R.mipmap.diagnosis_ic_item_default_printer, holder.photoView);
    } else {
      Bitmap bitmap = BitmapUtil.decodeBitmap(photo);
      if (bitmap != null) {
        holder.photoView.setImageBitmap(bitmap);
      } else {
        setImageResource(R.mipmap.diagnosis_ic_item_default_printer, holder.photoView);
      }
    }
  }

  private void setImageResource(int id, ImageView holder) {
    holder.setImageDrawable(context.getResources().getDrawable(id));
  }

  private void bindViewShow(DiagnosisConfigVO config, ViewHolder holder) {
    DiagnosisConfigVO.ViewShowConfig viewShowConfig = config.getViewShow();

    // A missing view-show config counts as 0 for every field, so all five views are shown.
    int showConnect = viewShowConfig == null ? 0 : viewShowConfig.getShowConnect();
    applyVisibility(showConnect, holder.deviceStatusView);
    int showDiagnosisInfo = viewShowConfig == null ? 0 : viewShowConfig.getShowDiagnosisInfo();
    applyVisibility(showDiagnosisInfo, holder.infoView);
    int showName = viewShowConfig == null ? 0 : viewShowConfig.getShowName();
    applyVisibility(showName, holder.nameView);
    int showCate = viewShowConfig == null ? 0 : viewShowConfig.getShowCate();
    applyVisibility(showCate, holder.cateView);
    int showPhoto = viewShowConfig == null ? 0 : viewShowConfig.getShowPhoto();
    applyVisibility(showPhoto, holder.photoView);

    ((RelativeLayout.LayoutParams) holder.nameView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
    if (viewShowConfig != null && viewShowConfig.getShowCate() == 2) {
      ((RelativeLayout.LayoutParams) holder.nameView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
    }
  }


  // showType: 0 显示, 1 占位隐藏, 其他 完全隐藏
  private void applyVisibility(int showType, View view) {
    if (showType == 0) {
      view.setVisibility(View.VISIBLE);
    } else if (showType == 1) {
      view.setVisibility(View.INVISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * A null list is ignored and the current rows stay. Otherwise the rows are replaced and the list
   * redraws.
   */
  public void setItems(List<DeviceItem> updatedItems) {
    if (updatedItems == null) {
      return;
    }
    items.clear();
    items.addAll(updatedItems);
    notifyDataSetChanged();
  }

  /**
   * Fired when the info text of an offline network row is clicked.
   */
  public interface OnDiagnosisActionListener {
    void onAction();
  }

  /**
   * Created once per inflated row and stored as its tag, so recycled rows skip the findViewById
   * calls.
   */
  private static class ViewHolder {

    private ProgressBar progressBar;
    private ImageView photoView;
    private TextView nameView;
    private DiagnosisCateView cateView;
    private TextView deviceStatusView;
    private TextView infoView;
    private TextView statusView;
    private ImageView statusIconView;
    private LinearLayout itemLayout;
    private DiagnosisResultView resultView;

    ViewHolder(View view) {
      progressBar = view.findViewById(R.id.pb_item);
      photoView = view.findViewById(R.id.img_diagnosis);
      nameView = view.findViewById(R.id.tv_item_name);
      cateView = view.findViewById(R.id.diagnosis_cate);
      deviceStatusView = view.findViewById(R.id.tv_diagnosis_device_status);
      infoView = view.findViewById(R.id.tv_diagnosis_info);
      statusView = view.findViewById(R.id.tv_diagnosis_status);
      statusIconView = view.findViewById(R.id.img_diagnosis_status);
      itemLayout = view.findViewById(R.id.item_layout);
      resultView = view.findViewById(R.id.diagnosis_result_view);
    }

  }


}

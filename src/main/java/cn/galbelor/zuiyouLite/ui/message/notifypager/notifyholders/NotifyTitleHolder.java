package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import app.label.LabelInfo;
import app.resource.StringResources;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import sg.selsavik.R;
/**
 * Section header row with an icon, a title, a top divider and an optional unread-count line.
 */
public class NotifyTitleHolder extends BaseNotifyHolder {
  public static final int LAYOUT_ITEM = R.layout.layout_notify_title_item;

  private final Context context;

  private AppCompatImageView mIconView;
  private AppCompatTextView mTextView;
  private View mTopLineView;
  private View mBottomLineView;
  private AppCompatTextView mUnreadTitle;

  public NotifyTitleHolder(View itemView) {
    super(itemView);

    context = itemView.getContext();

    mIconView = itemView.findViewById(R.id.icon);
    mTextView = itemView.findViewById(R.id.title);
    mTopLineView = itemView.findViewById(R.id.grayline);
    mBottomLineView = itemView.findViewById(R.id.whiteline);
    mUnreadTitle = itemView.findViewById(R.id.unread_title);
  }

  @Override
  public void setData(NotifyItem content) {
    // Null content or a null header returns early, leaving the recycled row's previous values.
    if (content == null || content.getHeader() == null) return;

    // level is passed straight in as a drawable resource id.
    mIconView.setImageResource(content.getHeader().level);
    mTextView.setText(content.getHeader().text);

    mTopLineView.setVisibility(content.getHeader().selected ? View.VISIBLE : View.GONE);
    LabelInfo labelInfo = content.getHeader();
    // mUnreadTitle is touched only when count is 1; for any other header it keeps what it showed
    // before.
    if (labelInfo != null && labelInfo.count == 1) {
      int unReadCount = content.getUnreadCount();
      if (unReadCount > 0) {
        String countString = String.valueOf(unReadCount);
        SpannableString spannableString = new SpannableString(countString + " " + StringResources.getString(R.string.notify_count_title));
        // Only the digits are coloured. For example, 12 unread colours characters 0 to 2 of "12
        // …".
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.CO_H3)), 0, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUnreadTitle.setText(spannableString);
        mUnreadTitle.setVisibility(View.VISIBLE);
      } else {
        mUnreadTitle.setText("");
        mUnreadTitle.setVisibility(View.GONE);
      }
    }
  }
}

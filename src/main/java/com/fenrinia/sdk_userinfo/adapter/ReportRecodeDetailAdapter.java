/*
 * Renders the messages of one feedback record as rows that are either user messages (type 1) or
 * service replies (any other type), each with text, time, avatar and up to four thumbnails. An
 * item's image field is a comma-separated URL string that is split to decide how many thumbnail
 * slots to show. Tapping a user thumbnail opens PhotoPreveiwActivity with the matching URL.
 * Product and project labels come from setProductName and setProductProject rather than from each
 * item, so they apply to every row and should be set before binding. Glide loads all avatars and
 * thumbnails.
 */
package com.fenrinia.sdk_userinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.bean.VoReportRecodeDetailInfo;
import com.fenrinia.sdk_userinfo.databinding.ViewReportRecodeUserItemBinding;
import com.fenrinia.sdk_userinfo.ui.PhotoPreveiwActivity;

import java.util.List;

public class ReportRecodeDetailAdapter extends BaseAdapter {

    private String TAG = "ReportRecodeDetailAdapter";
    private Context mContext;
    /**
     * Shared by all holders: each thumbnail tap builds a new Intent here before starting the
     * preview, so the field only holds the last one created.
     */
    private Intent intent;
    /**
     * Holds the split of the last user-row image string that was bound or tapped; user rows
     * overwrite it on each bind and click.
     */
    private String imgData[];
    private List<VoReportRecodeDetailInfo> lists;
    /**
     * Model text for the product label; the label is hidden when this is null or empty.
     */
    private String feedbackProduct;
    /**
     * Project text shown only on user rows, hidden when null or empty.
     */
    private String feedbackProject;


    public ReportRecodeDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Same rule as the record list adapter: the first non-null list becomes the backing list,
     * later lists are copied into it, and null clears it. No notification is sent here.
     */
    public void setLists(List<VoReportRecodeDetailInfo> beans) {
        if (lists == null || beans == null) {
            lists = beans;
        } else {
            lists.clear();
            lists.addAll(beans);
        }
    }

    @NonNull
    @Override
    public ReportRecodeDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the container's layout
        // params while leaving attachment to the list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_report_recode_user_item, parent, false);
        return new ReportRecodeDetailAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setLists supplies data.
        return lists == null ? 0 : lists.size();
    }

    public List<VoReportRecodeDetailInfo> getLists() {
        return lists;
    }

    /**
     * Only stores the value; rows already on screen change only when they are bound again.
     */
    public void setProductName(String productName) {
        this.feedbackProduct = productName;
    }

    public void setProductProject(String productName) {
        this.feedbackProject = productName;
    }


    /**
     * Holds the view binding for one row; onBindView resets the visibility of the labels and
     * thumbnail slots it uses, so recycled rows show only the current item's content.
     */
    protected class ViewHolder extends BaseAdapter.ViewHolder {
        ViewReportRecodeUserItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ViewReportRecodeUserItemBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // detail.getType() picks the bubble: 1 selects the user side, and any other value
            // selects the service side.
            VoReportRecodeDetailInfo detail = lists.get(position);
            if (detail.getType() == 1) {
                binding.recodeUserLl.setVisibility(View.VISIBLE);
                binding.recodeServiceLl.setVisibility(View.GONE);
                binding.recodeUserContentTv.setText(detail.getContent());
                binding.recodeUserTimeTv.setText(detail.getStartTime());
                // Visibility is set in both directions because rows are recycled and would
                // otherwise keep a previous row's label.
                if (!StringUtil.isNullOrEmpty(feedbackProduct)) {//机型
                    binding.recodeUserPriductTv.setVisibility(View.VISIBLE);
                    binding.recodeUserPriductTv.setText(feedbackProduct);
                } else {
                    binding.recodeUserPriductTv.setVisibility(View.GONE);
                }
                if (!StringUtil.isNullOrEmpty(feedbackProject)) {//项目
                    binding.recodeUserProjectTv.setVisibility(View.VISIBLE);
                    binding.recodeUserProjectTv.setText(feedbackProject);
                } else {
                    binding.recodeUserProjectTv.setVisibility(View.GONE);
                }
                //头像
                if (!StringUtil.isNullOrEmpty(detail.getHeadUrl())) {
                    Glide.with(mContext).load(detail.getHeadUrl()).circleCrop().into(binding.recodeUserImg);
                } else {
                    // Without the clear, a recycled view would keep showing the previous row's
                    // avatar when this row has none.
                    Glide.with(mContext).clear(binding.recodeUserImg);
                }
                //查看图片
                binding.recodeUserImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read from the item at tap time. With no comma the whole
                        // string is one image, so "a.jpg" opens a.jpg, while "a.jpg,b.jpg" opens
                        // the first part, a.jpg.
                        intent = new Intent(mContext, PhotoPreveiwActivity.class);
                        if (detail.getImgUrl().contains(",")) {
                            imgData = detail.getImgUrl().split(",");
                            intent.putExtra("imgPath", imgData[0]);
                            mContext.startActivity(intent);
                        } else {
                            intent.putExtra("imgPath", detail.getImgUrl());
                            mContext.startActivity(intent);
                        }
                    }
                });
                binding.recodeUserImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second to fourth slots act only when the string contains a comma,
                        // taking split parts 1, 2 and 3 respectively. Without a comma only one
                        // image exists and a tap here does nothing.
                        intent = new Intent(mContext, PhotoPreveiwActivity.class);
                        if (detail.getImgUrl().contains(",")) {
                            imgData = detail.getImgUrl().split(",");
                            intent.putExtra("imgPath", imgData[1]);
                            mContext.startActivity(intent);
                        }
                    }
                });
                binding.recodeUserImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, PhotoPreveiwActivity.class);
                        if (detail.getImgUrl().contains(",")) {
                            imgData = detail.getImgUrl().split(",");
                            intent.putExtra("imgPath", imgData[2]);
                            mContext.startActivity(intent);
                        }
                    }
                });
                binding.recodeUserImg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, PhotoPreveiwActivity.class);
                        if (detail.getImgUrl().contains(",")) {
                            imgData = detail.getImgUrl().split(",");
                            intent.putExtra("imgPath", imgData[3]);
                            mContext.startActivity(intent);
                        }
                    }
                });
                //图片路径
                if (!StringUtil.isNullOrEmpty(detail.getImgUrl())) {
                    // Hides all four slots first so a recycled row that earlier showed four images
                    // does not keep the extra ones; the cases below then reveal slots in order.
                    binding.recodeUserImgLl.setVisibility(View.VISIBLE);
                    binding.recodeUserImg1Rl.setVisibility(View.GONE);
                    binding.recodeUserImg2Rl.setVisibility(View.GONE);
                    binding.recodeUserImg3Rl.setVisibility(View.GONE);
                    binding.recodeUserImg4Rl.setVisibility(View.GONE);
                    // String.split drops trailing empty parts, so "a.jpg," contains a comma but
                    // splits to one element and takes case 1. "a.jpg,b.jpg,c.jpg" gives three
                    // parts and shows slots 1 to 3.
                    if (detail.getImgUrl().contains(",")) {
                        imgData = detail.getImgUrl().split(",");
                        switch (imgData.length) {
                            case 1:
                                binding.recodeUserImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeUserImg1);
                                break;
                            case 2:
                                binding.recodeUserImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeUserImg1);
                                binding.recodeUserImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeUserImg2);
                                break;
                            case 3:
                                binding.recodeUserImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeUserImg1);
                                binding.recodeUserImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeUserImg2);
                                binding.recodeUserImg3Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[2]).into(binding.recodeUserImg3);
                                break;
                            case 4:
                                binding.recodeUserImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeUserImg1);
                                binding.recodeUserImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeUserImg2);
                                binding.recodeUserImg3Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[2]).into(binding.recodeUserImg3);
                                binding.recodeUserImg4Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[3]).into(binding.recodeUserImg4);
                                break;
                        }
                    } else {
                        // A non-empty string without a comma is a single URL and fills only the
                        // first slot.
                        binding.recodeUserImg1Rl.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(detail.getImgUrl()).into(binding.recodeUserImg1);
                    }
                } else {
                    // With no image string the whole thumbnail row is hidden.
                    binding.recodeUserImgLl.setVisibility(View.GONE);
                }
            } else {
                // Service replies switch to their own bubble; no tap listeners are set on the
                // service thumbnails here, so they only display images.
                binding.recodeUserLl.setVisibility(View.GONE);
                binding.recodeServiceLl.setVisibility(View.VISIBLE);
                binding.recodeServiceContentTv.setText(detail.getContent());
                binding.recodeUserTimeTv.setText(detail.getStartTime());//时间
                if (!StringUtil.isNullOrEmpty(feedbackProduct)) {//机型
                    binding.recodeUserPriductTv.setVisibility(View.VISIBLE);
                    binding.recodeUserPriductTv.setText(feedbackProduct);
                } else {
                    binding.recodeUserPriductTv.setVisibility(View.GONE);
                }
                //服务头像
                if (!StringUtil.isNullOrEmpty(detail.getHeadUrl())) {
                    // Circle-cropped like the user avatar, and cleared when empty so a recycled
                    // row drops the previous image.
                    Glide.with(mContext).load(detail.getHeadUrl()).circleCrop().into(binding.recodeServiceImg);
                } else {
                    Glide.with(mContext).clear(binding.recodeServiceImg);
                }
                //图片路径
                if (!StringUtil.isNullOrEmpty(detail.getImgUrl())) {
                    // Same slot logic as the user branch: all four are hidden first, then as many
                    // are revealed as the split yields.
                    binding.recodeServiceImgLl.setVisibility(View.VISIBLE);
                    binding.recodeServiceImg1Rl.setVisibility(View.GONE);
                    binding.recodeServiceImg2Rl.setVisibility(View.GONE);
                    binding.recodeServiceImg3Rl.setVisibility(View.GONE);
                    binding.recodeServiceImg4Rl.setVisibility(View.GONE);
                    if (detail.getImgUrl().contains(",")) {
                        // Declared locally, so service rows leave the shared imgData field
                        // untouched.
                        String[] imgData = detail.getImgUrl().split(",");
                        switch (imgData.length) {
                            case 1:
                                binding.recodeServiceImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeServiceImg1);
                                break;
                            case 2:
                                binding.recodeServiceImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeServiceImg1);
                                binding.recodeServiceImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeServiceImg2);
                                break;
                            case 3:
                                binding.recodeServiceImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeServiceImg1);
                                binding.recodeServiceImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeServiceImg2);
                                binding.recodeServiceImg3Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[2]).into(binding.recodeServiceImg3);
                                break;
                            case 4:
                                binding.recodeServiceImg1Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[0]).into(binding.recodeServiceImg1);
                                binding.recodeServiceImg2Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[1]).into(binding.recodeServiceImg2);
                                binding.recodeServiceImg3Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[2]).into(binding.recodeServiceImg3);
                                binding.recodeServiceImg4Rl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(imgData[3]).into(binding.recodeServiceImg4);
                                break;
                        }
                    } else {
                        // A single URL without a comma fills only the first service slot.
                        binding.recodeServiceImg1Rl.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(detail.getImgUrl()).into(binding.recodeServiceImg1);
                    }
                } else {
                    // Without an image string the service thumbnail row is hidden.
                    binding.recodeServiceImgLl.setVisibility(View.GONE);
                }
            }
        }
    }

}

/*
 * Feeds a MagicIndicator CommonNavigator one tab per TabInfoEntity, each a CommonPagerTitleView
 * built from a tab item layout with an icon and a name. A tap goes first to the optional
 * OnTabClickListener, which can consume it. Otherwise the ViewPager jumps straight to that page.
 * When the navigator reports selection changes, the tab swaps between the entity's selected and
 * unselected icon and recolors its name.
 */
package com.lanrania.module_host.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanrania.module_host.R;
import com.lanrania.module_host.entity.TabInfoEntity;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainTabAdapter extends CommonNavigatorAdapter {

    private List<TabInfoEntity> tabTitleList;
    private FragmentActivity activity;
    private ViewPager viewPager;
    /**
     * Names get these colors only from the selection callbacks below; until one fires, the text
     * keeps the color set in the layout.
     */
    private int unselectColor = Color.parseColor("#6E5B46");
    private int selectColor = Color.parseColor("#E5C899");
    private OnTabClickListener onTabClickListener;
    private IPagerIndicator iPagerIndicator;

    /**
     * The click handler reads this field at click time, so a listener set after the title views
     * exist still takes effect.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }


    public MainTabAdapter(FragmentActivity context, ViewPager viewPager, List<TabInfoEntity> tabTitleList) {
        this.activity = context;
        this.tabTitleList = tabTitleList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The list is stored as passed, so the count follows its current size; a null list would
        // throw here.
        return tabTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        //注入自定义视图
        commonPagerTitleView.setContentView(R.layout.module_host_tab_item_layout);
        final ImageView ivTabIcon = commonPagerTitleView.findViewById(R.id.ivTabIcon);
        final TextView tvTabName = commonPagerTitleView.findViewById(R.id.tvTabName);

        // Both listeners below capture this entity, so each tab view stays tied to the entry that
        // was at its index when the view was built.
        TabInfoEntity tabInfo = tabTitleList.get(index);
        ivTabIcon.setImageResource(tabInfo.getUnSelIcon());
        tvTabName.setText(tabInfo.getName());


        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存在点击事件回调，并且就会拦截点击事件，否则将按照正常逻辑处理
                if (onTabClickListener != null && onTabClickListener.onTabClick(index)) {
                    return;
                }
                if (viewPager != null) {
                    // Passing false skips the scroll animation, so a tap on tab 3 while on tab 0
                    // lands there directly without showing pages 1 and 2.
                    viewPager.setCurrentItem(index, false);
                }
            }
        });

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                ivTabIcon.setImageResource(tabInfo.getSelIcon());
                tvTabName.setTextColor(selectColor);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                ivTabIcon.setImageResource(tabInfo.getUnSelIcon());
                tvTabName.setTextColor(unselectColor);
            }

            // These are left empty, so the icon and color change all at once on selection rather
            // than blending during a swipe.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        return commonPagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        return iPagerIndicator;
    }

    public interface OnTabClickListener {
        /**
         * 底部导航的tab点击后回调
         *
         * @param position tab角标
         * @return 返回true表示拦截当前点击事件，否则将按照正常逻辑处理
         */
        boolean onTabClick(int position);
    }

}

// Stand-in for com.jude.rollviewpager.OnItemClickListener (RollViewPager 1.x): a tap on a banner page.
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}

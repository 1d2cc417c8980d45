/*
 * Builds one card view per heartbeat list entry for the planet view and restyles those cards when
 * the front planet changes. getView inflates a card and fills it with the entry's avatar, a
 * randomly levelled border and a random greeting line. getItemWeight gives positions weights that
 * cycle from 0 to 9. onTopModelChanged then toggles border and text visibility on the views that
 * getView created, so both methods depend on border_iv and content_tv in the same layout.
 */
package com.example.module_voice.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.module_voice.R
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.planet.view.adapter.PlanetBaseAdapter
import com.quararen.base.weigdt.soulPlantView.soulplanet.view.PlanetModel
import kotlin.random.Random

class SoulPlanetAdapter(data:List<HeartbeatListBean.ListBean>) : PlanetBaseAdapter() {
    private  var items:List<HeartbeatListBean.ListBean> =data
    override fun getCount(): Int {
        return items.size
    }

    override fun getView(context: Context, position: Int, parent: ViewGroup): View {
        val view: View = View.inflate(context, R.layout.item_user_matching, null)
        val data=items[position]
        ImageLoader.instance.loadCircle(context, data.face, view.findViewById(R.id.header_iv),R.drawable.base_avter_placeholder)

        val border_iv=view.findViewById<ImageView>(R.id.border_iv)
        // Picks an image level from 0 to 3 at random, so a card's border can look different each
        // time getView rebuilds it.
        border_iv.setImageLevel(Random.nextInt(4))
        val content_tv=view.findViewById<TextView>(R.id.content_tv)
        content_tv.text=randomContent()
        return  view
    }

    /**
     * Left empty, so a theme color change does not alter these cards.
     */
    override fun onThemeColorChanged(view: View?, themeColor: Int) {
    }




    override fun getItemWeight(position: Int): Int {
        // Weights repeat every ten positions: position 23 gets 3, and position 10 gets 0.
        return  position % 10
    }


    // Only the first four planets keep their border, only the first one shows its text.
    override fun onTopModelChanged(topModel: PlanetModel, models: List<PlanetModel>) {
        // When there are fewer than four models, nothing changes, so borders and texts keep
        // whatever visibility they already had.
        if(models.size>=4){
            models.forEachIndexed { index, planetModel ->
                if(index<4){
                    if(planetModel.view.findViewById<ImageView>(R.id.border_iv).visibility!=View.VISIBLE){
                        planetModel.view.findViewById<ImageView>(R.id.border_iv).visibility=View.VISIBLE
                    }
                }else{
                    // INVISIBLE hides the border but keeps its layout space, so the card keeps its
                    // size.
                    planetModel.view.findViewById<ImageView>(R.id.border_iv).visibility= View.INVISIBLE
                }


                if(index==0){
                    if(planetModel.view.findViewById<TextView>(R.id.content_tv).visibility!=View.VISIBLE){
                        planetModel.view.findViewById<TextView>(R.id.content_tv).visibility=View.VISIBLE
                    }
                }else{
                    planetModel.view.findViewById<TextView>(R.id.content_tv).visibility= View.INVISIBLE
                }



            }
        }
    }


    private fun randomContent():String{
         val listTitle = mutableListOf<String>()
        listTitle.add("快来找我聊天吧！")
        listTitle.add("海底两万里 全都不如你~")
        listTitle.add("告诉桃花 可以开了~")
        listTitle.add("可乐要加冰 爱我要走心~")
        listTitle.add("生活不易 猪猪叹气~")
        listTitle.add("晚上一起看星星吗")
        listTitle.add("你保护世界，我保护你~")

        // nextInt(7) returns 0 to 6, which matches the seven entries, so each line is equally
        // likely; a longer list needs a larger bound.
        return listTitle.get(Random.nextInt(7))
    }
}

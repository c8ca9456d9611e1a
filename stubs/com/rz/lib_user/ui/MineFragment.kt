// Stand-in for the account page: a title and the sign-in / VIP state, built in code.
package com.rz.lib_user.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rz.lib_user.UserInfoManger

class MineFragment : Fragment() {

    private var status: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val gold = Color.parseColor("#E5C899")
        val status = TextView(context).apply {
            text = statusText()
            setTextColor(gold)
        }
        this.status = status
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#1E1812"))
            setPadding(48, 96, 48, 48)
            addView(TextView(context).apply {
                text = "我的"
                textSize = 22f
                setTextColor(gold)
            })
            addView(status)
        }
    }

    override fun onResume() {
        super.onResume()
        status?.text = statusText()
    }

    private fun statusText() = if (UserInfoManger.checkVip()) "已开通 VIP" else "未登录 · 非 VIP"
}

/*
 * Models one user review: an avatar drawable resource ID, a display name, free-text source channel
 * and the review body. The companion builds a fixed set of six sample reviews in code from bundled
 * mipmap avatars, and every read of the list yields a fresh copy.
 */
package com.rz.lib_user.entity

import com.rz.lib_user.R
import java.util.ArrayList

/**
 * 用户评价
 */

data class UserEvaluationEntity(
    val avatar: Int,
    val userName: String,
    val market: String,
    val evaluation: String,
) {

    companion object {
        /**
         * Every access allocates a new ArrayList and adds all six entries again, so two reads
         * never share an instance and changes to one result are invisible to later reads.
         */
        val list: MutableList<UserEvaluationEntity>
            get() {
                val list: MutableList<UserEvaluationEntity> = ArrayList()
                // Entries keep insertion order, avatar_1 through avatar_6; the market text is
                // shown as written, not parsed as a channel code.
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_1,
                        "新手小糖", "来自小米渠道",
                        "学琵琶第三个月，以前总靠耳朵硬拧，经常拧过头或者四根弦关系搞混。这个调音器拨一下就能看到当前频率、标准音高和音分偏差，指针往左往右一目了然，还会提示「偏低请拧紧、偏高请拧松」，对我这种小白太友好了。打开自动识别后，弹哪根弦头图会跟着亮，不用再盯着谱子猜弦位。练完琴顺手点底部节拍器练节奏，回来还在调音页，细节做得很贴心，已经推荐给琴房同学了。"
                    )
                )
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_2,
                        "追梦人", "来自vivo渠道",
                        "用过好几款乐器调音 App，这款琵琶专用的真的不一样。首页仪表盘的刻度很专业，音准了会变绿，偏高偏低颜色区分明显，练琴时一眼就知道要不要继续微调。调弦模式里预设很全，D 调、G 调切换方便，我还自己加了套自定义定弦，重启 App 也在，不用每次重设。十二律那个页面更有意思，边弹边看黄钟、蕤宾这些古律名，像把乐理和调音合在一起学，孩子考级前我都让他先用这个校一遍音。"
                    )
                )
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_3,
                        "周末记得vivo50", "来自vivo渠道",
                        "我是业余爱好者，每周只有周末能练一会儿，最怕一开口就发现弦跑了。现在进门先打开调音器，授权麦克风后反应很快，四根弦挨个过一遍，五六分钟就能调到放心开练的状态。最喜欢的是音分显示和那句「音准」提示，比单纯显示字母直观多了。发现页里的调音教程我也在看，图文很细，从定弦标准到调音器怎么用都有，边学边用比光看视频效率高。整体界面是深色金色调，晚上练琴不刺眼，体验很舒服。"
                    )
                )
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_4,
                        "吃个大西瓜", "来自oppo渠道",
                        "孩子学琵琶两年，之前买的外置调音夹经常找不到，手机有这个 App 就省事多了。老师要求的 A-D-E-A 标准定弦，屏幕上直接标出每根弦该多少 Hz，孩子自己也能独立完成大部分调音。自动选弦功能开起来后，错弦的情况少了很多。我对比过专业调音器，偏差在可接受范围内，日常练习完全够用。自定义调弦模式长按还能删，误操作也不怕，家长用起来也省心。"
                    )
                )
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_5,
                        "幸福人生", "来自华为渠道",
                        "退休后跟老师学琵琶，耳朵不如年轻人尖，特别需要看得见的参考。这个软件的弧形表盘和指针设计很清晰，当前音、标准音、偏差值都写得明明白白，音准了会有明显的绿色反馈，我心里踏实。十二律校音我会用来巩固音高概念，下面一排律名滑动选择，还能点 F#2、B2 这些常用音做锚点，练基本功时很有帮助。调弦模式种类多，从入门到进阶的定弦方案都有，不用自己查资料抄频率了。"
                    )
                )
                list.add(
                    UserEvaluationEntity(
                        R.mipmap.avatar_6,
                        "极客人", "来自荣耀渠道",
                        "作为经常跑演出的乐手，调音速度和稳定性我很看重。这款 App 拾音灵敏，现场嘈杂环境下把麦靠近琴箱也能较快锁定音高，仪表反应跟手。多种调弦预设一键切换，演出前根据曲目换调很省时间。节拍器独立页功能完整，和调音分开又不打断当前 Tab，来回切换流程顺畅。发现栏目里的指法、音阶和调音文章也很专业，字数足、配图清楚，等车时翻翻当复习资料。总体来说，调音准、功能全、学习路径清晰，值得长期留在手机里。"
                    )
                )

                // The list is mutable, so callers may add, remove or reorder entries without
                // touching the definitions above.
                return list
            }
    }


}

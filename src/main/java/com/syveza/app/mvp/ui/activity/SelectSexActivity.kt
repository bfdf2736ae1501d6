/*
 * Collects a nickname, a birth date and an optional avatar for sign-up, sends them through the
 * presenter, and on success uploads the avatar and opens the main screen. initData fills the form
 * first: the nickname comes from the intent or is random, the avatar comes from the intent or is a
 * default image, and the birth date is set 25 years back. onClick handles everything else. One id
 * opens a date wheel that is built on first use and rejects under-18 dates. Two ids open an avatar
 * picker, and another checks the birth date and submits. The presenter answers through
 * onSignUpResult, and failed attempts are counted into failCount, which is reported on back press.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import app.cylatix.global.R
import callback.RequestCallback
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.tttt_2
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.SelectSexPresenter
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.singular.sdk.Events
import common.DensityUtil
import common.EditTextUtil
import common.StringUtil
import common.ToastUtil
import config.SpConfig
import contract.SignUpView
import databinding.ActivitySelectSexBinding
import helper.DateUtil
import helper.EventLogger
import helper.ExitTracker
import helper.RegisterReporter
import helper.UrlCodec
import imageloader.ImageLoadHelper
import manager.AppInitializer
import manager.AvatarManager
import selector.AvatarSelector
import tracking.SingularTracker
import wheelbuilder.DateWheelBuilder
import wheelview.DateWheelPicker
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SelectSexActivity : BaseActivity<SelectSexPresenter>(), RadioGroup.OnCheckedChangeListener, SignUpView, View.OnClickListener {
    // data var
    private var nickName: String? = null
    /**
     * Path passed in through the intent. It is cleared when a cropped image is picked, so
     * onSignUpResult uploads only one avatar.
     */
    private var avatarPath: String? = null
    /**
     * Cropped image from the picker. At upload it takes priority over avatarPath.
     */
    private var selectedMedia: LocalMedia? = null
    /**
     * Incremented on each failed sign-up result and sent with the exit-tracking bundle.
     */
    private var failCount = 0

    // view var
    private lateinit var mViewBinding: ActivitySelectSexBinding
    /**
     * Lazy, so the nickname is generated once and the same value is shown in initData and reused
     * at submit. The JVM name keeps its getter from clashing with the public getRandomNickname().
     */
    @get:JvmName("lazyRandomNickname")
    private val randomNickname by lazy { generateRandomNickname() }
    /**
     * Built on the first click that needs it, then reused for later clicks.
     */
    private var birthPicker: DateWheelPicker? = null

    override fun createPresenter(): SelectSexPresenter? = SelectSexPresenter(this)

    override fun createContentView(): View? {
        // mViewBinding is lateinit and every other method reads it, so this has to run before any
        // of them.
        mViewBinding = ActivitySelectSexBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initParams(extras: Bundle?) {}

    override fun initImmersionBar() {
        ImmersionBar.with(this).n().j(true).aqwfqwfqefege(true).fasdfdasdasd(true).dghghyury()
    }

    override fun initListener() {
        mViewBinding.apply {
            flTitleBack.setOnClickListener(this@SelectSexActivity)
            btnDone.setOnClickListener(this@SelectSexActivity)
            ivAvatar.setOnClickListener(this@SelectSexActivity)
            ivCamera.setOnClickListener(this@SelectSexActivity)
        }
        mViewBinding.etBirth.setOnClickListener(this)
        EditTextUtil.applyInputFilter(mViewBinding.etNickname)

    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewBinding.tvTitle.setText(R.string.a7o)

        //昵称，没有传入时随机生成
        if (intent.getStringExtra("nickName") != null) {
            nickName = intent.getStringExtra("nickName")
            mViewBinding.etNickname.setText(nickName)
        } else {
            // In this branch the nickName field stays null and only the text field holds the
            // random name.
            mViewBinding.etNickname.setText(randomNickname)
        }

        //头像
        if (intent.getStringExtra("avatarPath") != null) {
            avatarPath = intent.getStringExtra("avatarPath")
            // A path that is present but invalid is reset to null, so the default image loads
            // below and nothing is uploaded later.
            if (StringUtil.isValid(avatarPath)) {
                ImageLoadHelper.loadImage(getContext(), avatarPath, mViewBinding.ivAvatar)
            } else {
                avatarPath = null
            }
        }
        // Covers both a missing extra and an invalid path.
        if (avatarPath == null || avatarPath!!.isEmpty()) {
            ImageLoadHelper.loadImageRes(getContext(), R.mipmap.ag, mViewBinding.ivAvatar)
        }

        //出生日期
        val cal = Calendar.getInstance()
        // The default birth date is 25 years before today. Submit only checks that the field is
        // non-empty, so this value passes as is.
        cal.add(Calendar.YEAR, -25)
        mViewBinding.etBirth.setText(DateUtil.formatDate(cal.time.time))
    }

    private fun generateRandomNickname(): String {
        val array = resources.getStringArray(R.array.random_nick_string)
        // Math.random() is in [0,1), so the index runs from 0 to size-1.
        val index = (Math.random() * array.size).toInt()
        var userId = MyApplication.getUser().id.toString()
        if (userId.length > 3) {
            // Keeps three digits and drops the last one. For example, id 123456 gives
            // substring(2,5) = "345", and id 1234 gives "123". Ids of three or fewer digits are
            // used whole.
            userId = userId.substring(userId.length - 4, userId.length - 1)
        }
        return array[index] + userId
    }

    fun getRandomNickname(): String = randomNickname

    /** 出生日期选择器 */
    fun showBirthPicker() {
        // The wheel allows dates from 100 years ago up to now and opens on the date 18 years ago.
        // The callback re-checks the age, because dates after the opening one are still
        // selectable.
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
        val end18 = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        birthPicker = DateWheelBuilder(this) { date, _ ->
            if (isUnderAge(date.time)) {
                ToastUtil.show(getContext(), R.string.a16)
            } else {
                mViewBinding.etBirth.setText(DateUtil.formatDate(date.time))
            }
        }
            .setRange(start, Calendar.getInstance())
            .setVisibleFields(booleanArrayOf(true, true, true, false, false, false))
            .setLabelCentered(false)
            .setItemCount(5)
            .setLabels("", "", "", "", "", "")
            .setCancelText(DensityUtil.getString(getContext(), R.string.a1j))
            .setSubmitText(DensityUtil.getString(getContext(), R.string.a2g))
            .setTitleText(DensityUtil.getString(getContext(), R.string.a8h))
            .setDate(end18)
            .setTitleColor(DensityUtil.getColor(getContext(), R.color.cu))
            .setSubmitColor(DensityUtil.getColor(getContext(), R.color.cu))
            .setCancelColor(DensityUtil.getColor(getContext(), R.color.cu))
            .setLineSpacing(2.0f)
            .setDialogMode(false)
            .build()
        // Ensure dialog fits width and is bottom aligned
        birthPicker!!.getDialog()?.let { dlg ->
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            lp.leftMargin = 0
            lp.rightMargin = 0
            birthPicker!!.getContentContainer().layoutParams = lp
            dlg.window?.apply {
                setWindowAnimations(R.style.a3k)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
    }

    /**
     * Compares the year difference first, then the month, then the day. Example: if today is the
     * 10th and the birth is the 11th of the same month 18 years earlier, then ageYear=18,
     * ageMonth=0 and ageDay=-1, which counts as under age. On the birthday itself ageDay=0, which
     * does not.
     */
    fun isUnderAge(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { time = Date(timestamp) }
        val ageYear = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        val ageMonth = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH)
        val ageDay = today.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH)
        return when {
            ageYear < 18 -> true
            ageYear > 18 -> false
            ageMonth < 0 -> true
            ageMonth > 0 -> false
            ageDay < 0 -> true
            else -> false
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {}
    override fun onClick(v: View) {
        when (v.id) {
            R.id.m2 -> onBackPressed()
            R.id.js -> {
                // Builds the picker only once. After that, every click just shows the existing
                // instance.
                if (birthPicker == null) {
                    showBirthPicker()
                }
                birthPicker!!.show()
            }

            R.id.r5, R.id.r9 ->  // Select avatar
                AvatarSelector.selectAvatar(this)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // An empty result is ignored. Only a cropped first item with a crop
                            // path is accepted, and any other pick leaves the current avatar in
                            // place.
                            if (result.size == 0) return
                            if (result[0].isCut() && StringUtil.isNotEmpty(result[0].getCutPath())) {
                                // Clearing the intent path ensures the cropped image is the one
                                // uploaded.
                                avatarPath = null
                                selectedMedia = result[0]
                                ImageLoadHelper.loadImage(getContext(), result[0].getCutPath(), mViewBinding.ivAvatar)
                            }
                        }

                        override fun onCancel() {}
                    })

            R.id.f_-> {
                // The birth date is only checked for being non-empty. Its format comes from
                // DateUtil.formatDate.
                if (StringUtil.isEmpty(mViewBinding.etBirth.text.toString())) {
                    ToastUtil.show(getContext(), R.string.a7i)
                    return
                }
                submitRegistration()
            }
        }
    }

    fun submitRegistration() {
        // The button stays disabled until onSignUpResult runs, and it is re-enabled only on
        // failure, which blocks double submits.
        mViewBinding.btnDone.setEnabled(false)
        showLoading(R.string.a52)
        // An emptied field falls back to the same lazily generated random nickname.
        val nickName = if (StringUtil.isEmpty(mViewBinding.etNickname.text.toString())) {
            getRandomNickname()
        } else {
            mViewBinding.etNickname.text.toString()
        }
        // Builds a query-string fragment. The nickname is trimmed and then URL-encoded, while the
        // birth date is sent exactly as displayed.
        val param = StringUtil.format(
            "&nickname=%s&birthDate=%s",
            UrlCodec.encode(StringUtil.trim(nickName)),
            mViewBinding.etBirth.text.toString()
        )

        mPresenter.signUp(param)
    }

    override fun onSignUpResult(isSuccess: Boolean, error: String?) {
        hideLoading()
        if (isSuccess) {
            tttt_2.asfqer(SpConfig.getSpName()).qfwvgwr("recharge_check_in_prompt", true)
            RegisterReporter.report()
            EventLogger.getInstance().logEvent("sign_up")

            AppEventsLogger.newLogger(getContext()).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            SingularTracker.trackEvent(Events.sngCompleteRegistration.toString())

            //上传头像
            if (selectedMedia != null) {
                // A cropped pick wins over a path that came from the intent.
                AvatarManager.getInstance().submitCroppedAvatar(selectedMedia!!.getCutPath())
            } else if (avatarPath != null) {
                AvatarManager.getInstance().submitAvatar(avatarPath)
            }


            // Both callbacks open MainActivity and finish, so navigation continues whether or not
            // this load succeeds.
            AppInitializer.load(object : RequestCallback {
                override fun onFailure(code: Int, message: String?) {
                    launchActivity(MainActivity::class.java)
                    finish()
                }

                override fun onSuccess(data: String?) {
                    launchActivity(MainActivity::class.java)
                    finish()
                }
            })
        } else {
            // Only failures reach here. The button is re-enabled so the user can retry.
            failCount++
            mViewBinding.btnDone.setEnabled(true)
        }
    }

    override fun onBackPressed() {
        // super handles the back navigation first. The tracking bundle then records the current
        // nickname text and the failure count.
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putLong("userId", MyApplication.getUser().id)
        bundle.putString("userName", mViewBinding.etNickname.text.toString())
        bundle.putString("deviceId", MyApplication.getDeviceId())
        bundle.putInt("failCount", failCount)
        ExitTracker().track(bundle)

    }
}

/*
 * Shows the user's packages screen. onCreate builds the views, subscribes UserPackagesHandler to
 * the view model's businessPackages LiveData, attaches the loading dialog, and then starts the
 * package fetch, whose results come back through that LiveData. Back navigation returns
 * RESULT_CANCELED with a slide-out animation.
 */
package com.app.schedulicity.ui.activity.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.account.AccountPackagesClickListener
import app.account.InjectableActivity
import app.account.UserPackagesHandler
import com.app.schedulicity.R
import com.app.peldevik.view_model.AccountViewModel
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingDialogManager
import app.intent.ActivityRouter
import app.utils.observeLiveData2
import app.viewmodel.coroutines.getUserPackagesCoroutine

class AccountPackagesActivity : InjectableActivity() {

  override fun onEvent() {}

  @Inject
  lateinit var coordinator: ActivityRouter
  private val accountViewModel by viewModels<AccountViewModel>()

  override val telemetryPage: String get() {
    return getString(R.string.telemetry_page_account_packages)
  }

  override fun onBackPressed() {
    // The result intent carries no extras, so the caller learns only that this screen was
    // cancelled.
    val returnIntent = Intent()
    setResult(Activity.RESULT_CANCELED, returnIntent)
    finish()
    overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_account_packages)
    findViewById<View>(R.id.backLayout).setOnClickListener(AccountPackagesClickListener(this, 0))
    findViewById<TextView>(R.id.titleTextView).text = resources.getString(R.string.packages)
    // The handler is subscribed before the fetch below is launched.
    observeLiveData2(accountViewModel.businessPackages, UserPackagesHandler(this))
    LoadingDialogManager.getInstance().attach(this)
    // Running in viewModelScope ties the request to the view model rather than the activity, so it
    // is cancelled only when the view model is cleared.
    accountViewModel.viewModelScope.launch(
      Dispatchers.IO,
      block = { accountViewModel.getUserPackagesCoroutine() }
    )
  }
}

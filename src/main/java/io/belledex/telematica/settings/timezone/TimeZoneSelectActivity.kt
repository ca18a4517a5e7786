/*
 * Shows a list of time zones for the user to pick from, and closes once a pick is made. The
 * activity fills in its layout, view model class and factory, and the base class then builds the
 * binding and view model from them. Rows receive the view model, so a selection reaches
 * selectTimeZone. That call stores the choice and dispatches onTimeZoneSelected back here through
 * eventsDispatcher.
 */
package io.belledex.telematica.settings.timezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.belledex.telematica.BR
import io.belledex.telematica.R
import io.belledex.telematica.app.MvvmBaseActivity
import io.belledex.telematica.databinding.ActivityTimeZoneSelectBinding
import io.belledex.telematica.thirdparty.dagger.Injector
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsModule

class TimeZoneSelectActivity : MvvmBaseActivity<ActivityTimeZoneSelectBinding, TimeZoneSelectViewModel>(),
    TimeZoneSelectViewModel.EventsListener {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Initialize generic activity arguments: in order to use databinding, the arguments
        // needs to be initialized before calling super.onCreate().
        // Data binding variable id of the view model
        mViewModelVariableId = BR.viewModel
        layoutId = R.layout.activity_time_zone_select
        viewModelClass = TimeZoneSelectViewModel::class.java
        // The factory comes from the settings subcomponent built with TimeZonesSettingsModule.
        viewModelFactory = Injector.getAppComponent()
            .settingsSubcomponent(TimeZonesSettingsModule())
            .provideTimeZoneSelectViewModelFactory()

        // mBinding and mViewModel are only usable after this call, which is why the steps below
        // follow it.
        super.onCreate(savedInstanceState)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registers this activity as the listener, so onTimeZoneSelected dispatched by the view
        // model reaches it.
        mViewModel.eventsDispatcher.bind(this, this)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and shows rows only once setItems gives it a list.
        mBinding.recyclerView.adapter = TimeZoneSelectAdapter(mViewModel)
        mBinding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like back and leaves the screen without selecting
                // anything.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // EventsListener interface

    override fun onTimeZoneSelected() {
        // Runs after the view model has stored the chosen zone, so closing loses nothing.
        finish()
    }

    // Companion (static) object

    companion object {

        /**
         * Start this activity
         */
        fun start(context: Context) {
            // No extras are needed, because the view model loads the time zones itself.
            val intent = Intent(context, TimeZoneSelectActivity::class.java)
            context.startActivity(intent)
        }
    }
}

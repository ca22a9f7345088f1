/*
 * Shows the wallet balance and the wallet transactions for a date range, and lets the user pick
 * the range or open the add-money screen. onViewCreated builds the list, wires clicks and
 * observers, then displayUI sets the range to the first of this month through today and asks the
 * view model for transactions and balance. The fields fromcal and toCal hold the range; the date
 * pickers and their listeners read and change them, and each change reloads transactions. The
 * balance is fetched again when the add-money screen calls onSuccess or when a local broadcast
 * arrives.
 */
package com.bravenia.customer.ui.home.fragments.wallet

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentWalletBinding
import com.bravenia.customer.interfaces.WalletPaymentCallback
import com.bravenia.customer.ui.adapters.WalletTransactionListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WalletFragment : BaseFragment(), WalletPaymentCallback {
    companion object {
        fun newInstance() = WalletFragment()
    }

    /**
     * Requests go through this view model, and results come back on its LiveData fields, which
     * setObservers watches.
     */
    private val viewModel: WalletViewModel by viewModels()
    private var binding: FragmentWalletBinding? = null
    /**
     * Set by the balance observer and passed to the add-money screen; it stays 0.0 until the first
     * successful balance reply.
     */
    private var balance: Double = 0.0
    private var paymentChoice: List<Int> = arrayListOf()

    private lateinit var walletTransactionListAdapter: WalletTransactionListAdapter
    private lateinit var walletLayoutManager: RecyclerView.LayoutManager
    /**
     * Start of the range; it is first set in displayUI, so the pickers and their listeners must
     * not run before that.
     */
    private lateinit var fromcal: Calendar
    private lateinit var toCal: Calendar
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so balance refreshes from the
        // broadcast happen only while the view exists.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(paymentStatusBroadCaseReceiver, IntentFilter("wallet_notification"))
        binding = FragmentWalletBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setObservers, because the transaction observer calls it
        // when results arrive.
        setupAdapter()
        initListeners()
        setObservers()
        displayUI()
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(paymentStatusBroadCaseReceiver)
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun setObservers() {
        // Wallet Transaction Observer
        viewModel.walletTransactionLiveData.observe(viewLifecycleOwner, Observer {
            // A failed or empty reply changes nothing here, so the list and the empty layout keep
            // their last state; error reporting goes through the status observer below.
            if (it.isSuccess == true && it.data != null) {
                if (it.data!!.walletTransaction.isNotEmpty()) {
                    binding?.transactionLayout?.visibility = View.VISIBLE
                    binding?.noTransactionLayout?.visibility = View.GONE

                    walletTransactionListAdapter.updateList(it.data!!.walletTransaction)
                } else {
                    binding?.transactionLayout?.visibility = View.GONE
                    binding?.noTransactionLayout?.visibility = View.VISIBLE
                }
            }
        })

        viewModel.walletTransactionAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding!!.snackbarCoordinatorContainerWallet)
        })

        //Wallet Balance Observer
        viewModel.walletBalanceLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess == true && it.data != null) {
                // Both balance and paymentChoices are asserted non-null, so a successful reply
                // that lacks either one throws here.
                balance = it.data!!.balance!!
                binding?.walletBalanceTxt?.text = "\u20B9 ${it.data!!.balance}"
                paymentChoice = it.data?.paymentChoices!!
            }
        })

        viewModel.walletBalanceAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding!!.snackbarCoordinatorContainerWallet)
        })
    }

    private fun displayUI() {
        // Initial date is 1st of the current month and up to the current Dates
        fromcal = Calendar.getInstance()
        toCal = Calendar.getInstance()

        // Two patterns are used: one for the on-screen labels, and one whose output is reparsed by
        // getFormattedDate into the request format.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH) // Date format to display
        val apiDateFormat =
            SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH) // API Date Format
        // On Load load the wallet transactions from the first date and current date
        fromcal.set(Calendar.DAY_OF_MONTH, 1)
        val fromDate = getFormattedDate(apiDateFormat.format(fromcal.time))
        val toDate = getFormattedDate(apiDateFormat.format(toCal.time))
        viewModel.getWalletTransactions(fromDate, toDate)
        // displayUI also runs from onSuccess, so adding money resets the range to the current
        // month and reloads both transactions and balance.
        viewModel.getWalletMoney()

        binding?.walletTransactionFrom?.text = dateFormat.format(fromcal.time)
        binding?.walletTransactionTo?.text = dateFormat.format(toCal.time)
    }

    private fun initListeners() {
        // Add Money to Wallet
        binding?.addMoneyTxt?.setOnClickListener { loadAddMoneyFragment() }
        binding?.addMoney?.setOnClickListener { loadAddMoneyFragment() }
        binding?.fromDatePicker?.setOnClickListener {
            // Opens a picker only while the fragment is visible, so no dialog appears once it is
            // hidden behind another screen.
            if (isVisible)
                openFromDatePicker()
        }

        binding?.toDatePicker?.setOnClickListener {
            if (isVisible)
                openToDatePicker()
        }

        binding?.walletBackArrow?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadAddMoneyFragment() {
        val nextFragment: WalletAddMoneyFragment?
        val homeActivity = context as HomeMapActivity
        // The tag is the same one used in both transactions below, so a fragment added earlier can
        // be found again.
        nextFragment =
            homeActivity.supportFragmentManager.findFragmentByTag("WalletAddMoneyFragment") as WalletAddMoneyFragment?
        if (nextFragment != null && nextFragment.isVisible) {
            homeActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, nextFragment, "WalletAddMoneyFragment")
                .addToBackStack("Q").commit()
        } else {
            val addWalletMoney =
                WalletAddMoneyFragment.newInstance(balance, paymentChoice, false, this)
            homeActivity.supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, addWalletMoney, "WalletAddMoneyFragment")
                .addToBackStack("Q").commit()
        }
    }

    private fun setupAdapter() {
        walletTransactionListAdapter = WalletTransactionListAdapter()
        walletLayoutManager = LinearLayoutManager(activity)
        binding?.walletTransactionListItems?.layoutManager =
            walletLayoutManager
        binding?.walletTransactionListItems?.adapter =
            walletTransactionListAdapter
    }

    val fromDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            fromcal.set(Calendar.YEAR, year)
            fromcal.set(Calendar.MONTH, month)
            fromcal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView(true)
        }

    val toDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            toCal.set(Calendar.YEAR, year)
            toCal.set(Calendar.MONTH, month)
            toCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView(false)
        }

    /**
     * Updates only the label for the end that changed, but always reloads transactions using both
     * ends of the range.
     */
    private fun updateDateInView(fromDate: Boolean) {
        val dateFormat =
            SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val apiDateFormat =
            SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH)

        if (fromDate) {
            binding!!.walletTransactionFrom.setText(
                dateFormat.format(fromcal.time)
            )
        } else {
            binding!!.walletTransactionTo.setText(
                dateFormat.format(toCal.time)
            )
        }

        // For example, a day of 5 in the third month is written as 05/Mar/ followed by the year,
        // and getFormattedDate turns that into the year followed by /03/05.
        val fromDate = getFormattedDate(apiDateFormat.format(fromcal.time))
        val toDate = getFormattedDate(apiDateFormat.format(toCal.time))
        viewModel.getWalletTransactions(fromDate, toDate)
    }

    private fun openFromDatePicker() {
        val fromDatePickerDialog = DatePickerDialog(
            requireContext(),
            fromDateSetListener,
            fromcal.get(Calendar.YEAR),
            fromcal.get(Calendar.MONTH),
            fromcal.get(Calendar.DAY_OF_MONTH)
        )

        // This limit is replaced on the next line, so the start date cannot go past the current
        // end date.
        fromDatePickerDialog.datePicker.maxDate =
            Calendar.getInstance().timeInMillis
        fromDatePickerDialog.datePicker.maxDate = toCal.timeInMillis
        fromDatePickerDialog.show()
    }

    private fun openToDatePicker() {
        val fromDatePickerDialog = DatePickerDialog(
            requireContext(),
            toDateSetListener,
            toCal.get(Calendar.YEAR),
            toCal.get(Calendar.MONTH),
            toCal.get(Calendar.DAY_OF_MONTH)
        )

        // The end date cannot be before the start date or after now, so a picked range always runs
        // forward.
        fromDatePickerDialog.datePicker.minDate =
            fromcal.timeInMillis
        fromDatePickerDialog.datePicker.maxDate =
            Calendar.getInstance().timeInMillis
        fromDatePickerDialog.show()
    }

    /**
     * Reads a date in the dd/MMM/yyyy form with English month names and writes it as yyyy/MM/dd;
     * input that does not match that form makes parse throw.
     */
    private fun getFormattedDate(inputDate: String?): String {
        val sdf =
            SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
        val date =
            SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).parse(
                inputDate
            )
        return sdf.format(date).toString()
    }

    override fun onSelect(value: Int) {
    }

    /**
     * Called by the add-money screen, which gets this fragment as its callback in
     * loadAddMoneyFragment.
     */
    override fun onSuccess() {
        displayUI()
    }


    private val paymentStatusBroadCaseReceiver: BroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only intents that carry the extra named wallet_notification trigger the refresh; the
            // action matched by the filter alone is not enough.
            if (intent.hasExtra("wallet_notification")) {
                viewModel.getWalletMoney()
            }
        }
    }
}

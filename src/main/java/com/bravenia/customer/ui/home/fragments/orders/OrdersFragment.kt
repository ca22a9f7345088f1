/*
 * Hosts one child list at a time under a two-tab bar and swaps it with a fragment transaction
 * whenever a tab is shown. selectedTab remembers the last choice for as long as this fragment
 * instance lives. onResume either selects that tab, letting the tab listener call showTab, or
 * calls showTab itself when the tab bar already matches. The one-off "tab_position" argument is
 * passed on to the pickup-drop list and removed on first use.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentOrdersBinding
import com.bravenia.customer.ui.base.BaseFragment

/**
 * Orders screen with two tabs: pickup-drop orders and shop orders. The "tab_position" argument is
 * handed on to PickupDropOrdersFragment, where 1 opens its in-progress list and 2 its completed
 * list.
 */
class OrdersFragment : BaseFragment() {
    private var _binding: FragmentOrdersBinding? = null
    private val binding get() = _binding!!
    /**
     * Position of the shown tab. It survives view recreation because it lives on the fragment, not
     * on the view.
     */
    private var selectedTab = TAB_PICKUP_DROP

    companion object {
        private const val TAB_PICKUP_DROP = 0
        private const val TAB_SHOPPING = 1

        fun newInstance(): OrdersFragment {
            val fragment = OrdersFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cart shortcut in this layout is hidden on this screen.
        binding.ordersContainerCart.visibility = View.GONE
        binding.imageviewHamburger.setOnClickListener {
            activity?.onBackPressed()
        }

        // The first tab added becomes selected before the listener exists, so no onTabSelected
        // fires for it and onResume has to show the first list itself.
        binding.tabLayoutOrders.addTab(binding.tabLayoutOrders.newTab().setText("Pickup & Drop"))
        binding.tabLayoutOrders.addTab(binding.tabLayoutOrders.newTab().setText("Shopping"))
        binding.tabLayoutOrders.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // A "tab_position" from a push (1 or 2) always opens the pickup-drop tab; otherwise the
        // tab chosen last is shown again.
        val tabPosition = arguments?.getInt("tab_position") ?: 0
        if (tabPosition != 0) {
            selectedTab = TAB_PICKUP_DROP
        }
        // select() fires onTabSelected, which calls showTab. Selecting the tab that is already
        // current would not, which is why the branch below exists.
        if (binding.tabLayoutOrders.selectedTabPosition != selectedTab) {
            binding.tabLayoutOrders.getTabAt(selectedTab)?.select()
        } else if (tabPosition != 0 || childFragmentManager.findFragmentById(R.id.orders_list_fragment_container) == null) {
            showTab(selectedTab)
        }
    }

    /**
     * Each call builds a new child fragment, so a list's scroll and loaded state are not kept
     * across tab switches.
     */
    private fun showTab(position: Int) {
        selectedTab = position
        val fragment: Fragment = if (position == TAB_SHOPPING) {
            ShoppingOrdersFragment.newInstance()
        } else {
            PickupDropOrdersFragment.newInstance().apply {
                // Reads this fragment's argument before it is removed below, giving 0 when no push
                // tab is pending.
                arguments?.putInt("tab_position", this@OrdersFragment.arguments?.getInt("tab_position") ?: 0)
            }
        }
        // The push tab is used once; later switches open the pickup-drop list on its first tab.
        arguments?.remove("tab_position")
        // commit is asynchronous, so the new list appears after this call returns. The tag is the
        // child's class name.
        childFragmentManager.beginTransaction()
            .replace(R.id.orders_list_fragment_container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Navigation drawer fragment whose lifecycle steps depend on each other. onCreate loads the label
 * array into a static field, and onCreateView turns those labels into NavItem rows in a
 * RecyclerView. The host then calls setUp with the drawer layout and toolbar, which attaches a
 * DrawerToggle and posts a DrawerRefreshTask. navLabels is static, so every instance shares the
 * labels from the most recent onCreate. callbacks is assigned through setDrawerCallbacks.
 */
package com.Selrilia.NoRoot;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.a.NavAdapter;
import com.Selrilia.NoRoot.b.NavItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends android.support.v4.app.Fragment {
/**
 * Static and shared by all instances; null until the first onCreate runs.
 */
private static String[] navLabels = null;	
private static String tag = FragmentDrawer.class.getSimpleName();
    SimpleItemClickListener callbacks;

    private RecyclerView recyclerView;
	View containerView;
	ActionBarDrawerToggle drawerToggle;
	private NavAdapter adapter;
	DrawerLayout drawerLayout;
	
	
	  /**
	   * Builds one item per label, in label order. navLabels is filled in onCreate, so calling
	   * this before that throws NullPointerException.
	   */
	  public static List<NavItem> getNavigationItems() {
	    	List<NavItem> navItems = new ArrayList<>();
	    	for (int i = 0; i < navLabels.length; i++) {
				NavItem item = new NavItem();
	    		item.setLabel(navLabels[i]);
	    		navItems.add(item);
	    	}
	    	return navItems;
	    }
	  
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // Inflate the layout for this fragment
	        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
	        
	        
	        recyclerView = (RecyclerView) view.findViewById(R.id.drawerList);
	        // Depends on navLabels having already been loaded by onCreate, which must run before
	        // this view is built.
	        adapter = new NavAdapter(getActivity(), getNavigationItems());
	        recyclerView.setAdapter(adapter);
	        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	        // Row taps are detected by a RecyclerTouchListener and handed to a DrawerItemListener
	        // built with this fragment.
	        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new DrawerItemListener(this)));
	        return view;
	    }

		/**
		 * Looks up the container through getActivity(), so the fragment must already be attached
		 * when the host calls this.
		 */
		public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
			this.containerView = getActivity().findViewById(fragmentId);			
			this.drawerLayout = drawerLayout;
			drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout,
					toolbar, R.string.drawer_open, R.string.drawer_close,
					toolbar);
			this.drawerLayout.setDrawerListener(drawerToggle);
			// Posted instead of run directly, so the task runs later on the drawer's UI message
			// queue rather than inside this call.
			this.drawerLayout.post(new DrawerRefreshTask(this));
		}

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Reloads the shared static labels from nav_drawer_labels each time a drawer fragment
	        // is created.
	        navLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
	    }

	    public void setDrawerCallbacks(SimpleItemClickListener callback) {
	        this.callbacks = callback;
	    }
}

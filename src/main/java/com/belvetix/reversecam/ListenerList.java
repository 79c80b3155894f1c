/*
 * Keeps listeners in insertion order, with duplicates allowed. An event is delivered by passing
 * each listener to a caller-supplied FireHandler, which picks the listener method to call. remove
 * drops only the first matching occurrence.
 */
package com.belvetix.reversecam;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one kind of event; fireEvent hands each of them to the handler once.
 */
public class ListenerList<L>
{
	private List<L> listenerList = new ArrayList<L>();

	public interface FireHandler<L>
	{
		void fireEvent(L listener);
	}

	public void add(L listener)
	{
		listenerList.add(listener);
	}

	public void remove(L listener)
	{
		listenerList.remove(listener);
	}

	public void fireEvent(FireHandler<L> fireHandler)
	{
		// A copy, so a listener may remove itself while the event is handed on.
		List<L> copy = new ArrayList<L>(listenerList);
		for (L l : copy)
		{
			fireHandler.fireEvent(l);
		}
	}
}

/*
 * Orders puppets by their position in a shared list, so sorting with it follows that list's
 * sequence.
 */
package com.evnenor.utility;

import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.Comparator;
import java.util.List;

/**
	 * This comparator compares puppets by their sequence index in the <C>order</C>
	 * list.
	 */
	class IndexComparator implements Comparator<Object>
	{
        public final List<IGraphicPuppet> order;

		public IndexComparator(List<IGraphicPuppet> order)
		{
			this.order = order;
		}

		public final int compare(Object object1, Object object2)
		{
			IGraphicPuppet p1 = (IGraphicPuppet) object1;
			IGraphicPuppet p2 = (IGraphicPuppet) object2;
			List<IGraphicPuppet> o = this.order;
			// indexOf gives -1 for a puppet missing from the list, so missing puppets sort before
			// every listed one.
			return Integer.valueOf(o.indexOf(p1)).compareTo(Integer.valueOf(o.indexOf(p2)));
		}
	}

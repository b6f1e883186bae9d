/*
 * A change with no effect: it claims only the Invalid lock type, reports ChangeType.Unsupported
 * and never touches the target.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.Collections;
import java.util.List;

public class UnsupportedPropertyPayload extends BasePropertyPayload
{
	public UnsupportedPropertyPayload()
	{
		// A fresh Object is passed to the base constructor as the value, so the payload never
		// holds a null value.
		super(new Object());
	}

	@Override
	public final List getLockTypes()
	{
		return Collections.singletonList(LockChangePropertyType.Invalid);
	}

	@Override
	public final void apply(IMCObject object)
	{
		// do not apply
	}

	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.Unsupported;
	}
}

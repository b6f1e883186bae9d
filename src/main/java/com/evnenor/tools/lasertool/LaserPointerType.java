/*
 * Lists the laser pointer styles and turns a stored name back into one of them, falling back to
 * the small pointer when the name matches no constant.
 */
package com.evnenor.tools.lasertool;

public enum LaserPointerType
{
	eLaserPointerType_None,
	eLaserPointerType_Small,
	eLaserPointerType_Large,
	eLaserPointerType_Arrow,
	eLaserPointerType_BlueArrow,
	eLaserPointerType_GreenArrow,
	eLaserPointerType_OrangeArrow,
	eLaserPointerType_WhiteArrow,
	eLaserPointerType_BlackArrow,
	eLaserPointerType_WhiteHand,
	eLaserPointerType_JediSwordLeft,
	eLaserPointerType_JediSwordRight,
	eLaserPointerType_JediSwordVertical,
	eLaserPointerType_JediSwordColorRed,
	eLaserPointerType_JediSwordColorGreen,
	eLaserPointerType_JediSwordColorBlue,
	;

	public static LaserPointerType toLaserPointerType(String laserPointerTypeString)
	{
		try
		{
			// valueOf throws for a null or unknown name, and the catch maps either case to
			// eLaserPointerType_Small, not to None.
			return valueOf(laserPointerTypeString);
		}
		catch (Exception e)
		{
			return eLaserPointerType_Small;
		}
	}
}

/*
 * Declares an empty contract implemented by the shape tool view model.
 */
package com.weltaren.animationscreen.tools.shapetool.viewmodel

interface IShapeToolViewModel{

}

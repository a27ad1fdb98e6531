// Stand-in for MPAndroidChart's Legend: a chart part the caller turns off; the stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase
{
}

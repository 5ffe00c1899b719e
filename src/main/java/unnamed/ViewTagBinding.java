/*
 * Integer animation property whose reads and writes go through ViewTagAccessor.wrap(view), so
 * animators can drive that wrapper's value by property name.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.util.IntProperty;

public final class ViewTagBinding extends IntProperty<View>
{
  public ViewTagBinding(String propertyName)
  {
    super(propertyName);
  }

  @Override 
  public void setValue(View view, int value)
  {
    ViewTagAccessor.wrap(view).setValue(value);
  }

  @Override 
  public Integer get(View view)
  {
    return ViewTagAccessor.wrap(view).getValue();
  }
}

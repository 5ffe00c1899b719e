package unnamed;

import android.view.View;

public final class ViewTagBinding extends ViewTagProperty<View>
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
  public Integer getValue(View view)
  {
    return ViewTagAccessor.wrap(view).getValue();
  }
}

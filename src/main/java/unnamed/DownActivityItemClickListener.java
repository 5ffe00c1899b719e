/*
 * Item-click listener that keeps a DownActivity reference; its onItemClick takes no action for any
 * position, view or id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.DownActivity;

public class DownActivityItemClickListener
  implements AdapterView.OnItemClickListener
{
  public final DownActivity activity;
  
  public DownActivityItemClickListener(DownActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}

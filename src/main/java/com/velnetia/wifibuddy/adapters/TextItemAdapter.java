/*
 * Binds TextItem entries to navigation drawer rows. A TextViewHolder is cached in each row's tag,
 * so recycled rows skip the view lookups. Each row shows the item's full text, plus its first
 * character in a second text view.
 */
package com.velnetia.wifibuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.custom.MyTextView;

import java.util.List;

public class TextItemAdapter extends ArrayAdapter
{
	Context context;
	List items;
	int resourceId;

	public TextItemAdapter(Context context, int resourceId, List items)
	{
		super(context, resourceId, items);
		this.context = context;
		this.items = items;
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextViewHolder holder = null;
		TextItem item = null;

		if (convertView == null)
		{
			// Casting the context to Activity means this adapter must be built with an Activity
			// context, or a ClassCastException is thrown on the first new row.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			holder = new TextViewHolder();

			convertView = inflater.inflate(resourceId, parent, false);
			holder.text = (MyTextView) convertView.findViewById(R.id.drawer_item_text);
			holder.circleText = (MyTextView) convertView.findViewById(R.id.drawer_item_circletxt);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TextViewHolder) convertView.getTag();
		}

		item = (TextItem) this.items.get(position);
		holder.text.setText(item.getText());
		// Items must have non-empty text because charAt(0) is read; for example, "Settings" puts
		// "S" in the circle.
		holder.circleText.setText(String.valueOf(item.getText().charAt(0)));

		return convertView;
	}

}

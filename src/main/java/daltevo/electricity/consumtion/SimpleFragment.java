/*
 * Turns a power reading and a usage time into energy use and cost per day, per 30-day month and
 * per 365-day year, and writes them to six result labels. The price and unit come from the
 * "SETTINGS" preferences. Tapping the price opens Setting with request code 1001; onActivityResult
 * then applies the returned price and unit and recalculates. Entered values are kept in fields
 * between runs, and each cost label ends with the first character of the unit text.
 */
package daltevo.electricity.consumtion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SimpleFragment extends Fragment {
    /**
     * Static, so every instance shares it; with no required integer digit, 0.456 rounds up to
     * ".46", and 2.0 formats as "2".
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");

    double power = 0.0;
    double hour = 0.0;
    double price = 0.0;
    double enery_consumption = 0.0;
    double cost = 0.0;
    EditText edt_hour_per_day = null;
    EditText edt_power = null;
    TextView edt_price = null;

    TextView price_unit = null;

    Spinner spinner_time = null;
    Spinner spinner_power = null;

    /**
     * Holds the unit text; only its first character is appended to the cost labels.
     */
    String currenctText = "$";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Rounding up is set again on each view creation.
        df2.setRoundingMode(RoundingMode.UP);

        final ViewGroup  rootView = (ViewGroup) inflater.inflate(
                R.layout.simple_fragment, container, false);

        final SharedPreferences settings = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        price_unit = rootView.findViewById(R.id.price_unit);

         // Falls back to "$/kWh" when Setting has saved nothing, matching the default in Setting.
         currenctText = settings.getString("price_unit","$/kWh");


        price_unit.setText(currenctText);

        rootView.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateBillConnsumption();
            }
        });
        rootView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClear(v);
            }
        });
        spinner_time = rootView.findViewById(R.id.time_array);
        spinner_power = rootView.findViewById(R.id.spinner_power);



        String[] rows = getResources().getStringArray(R.array.time);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),	R.layout.spinner_text_layout, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }
        };

        spinner_time.setAdapter(adapter);


        String[] rows_power = getResources().getStringArray(R.array.power);
        ArrayAdapter<String> adapter_power = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text_layout, rows_power) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.RIGHT);
                return v;
            }
        };

        spinner_power.setAdapter(adapter_power);

        edt_hour_per_day = rootView.findViewById(R.id.edt_hour);

        edt_power = rootView.findViewById(R.id.edt_power);

        edt_price = rootView.findViewById(R.id.edt_price);
        // Shows the saved price, or "0.10", the same default Setting uses.
        edt_price.setText(settings.getString("price","0.10"));

        edt_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), Setting.class);
                // The request code must match the check in onActivityResult, or the returned price
                // is ignored.
                startActivityForResult(intent, 1001);

            }
        });

        return rootView;
    }



    public void calculateBillConnsumption(){
        try
            {
                // An empty field keeps the value as entered in the previous calculation, which
                // starts at 0.0. Text that is not a number throws and is caught below.
                if(edt_hour_per_day.getText().toString().length()>0){
                    hour = Double.parseDouble(edt_hour_per_day.getText().toString());
                }
                if(edt_power.getText().toString().length()>0){
                    power = Double.parseDouble(edt_power.getText().toString());
                }
                if(edt_price.getText().toString().length()>0){
                    price = Double.parseDouble(edt_price.getText().toString());
                }

                double power_kw = power;
                // Row 0 is read as watts and divided by 1000, so 1500 becomes 1.5; any other row
                // uses the number as kilowatts.
                if(spinner_power.getSelectedItemPosition()==0){
                 power_kw = power/1000.0;
                }

                double hour_per_day = hour;
                // Row 1 divides the time by 60 and row 2 by 120, so 90 with row 1 gives 1.5; any
                // other row uses it unchanged.
                switch (spinner_time.getSelectedItemPosition()){
                    case 2 :
                         hour_per_day = hour/120.0;
                        break;
                    case 1:
                         hour_per_day = hour/60.0;
                        break;
                }

            // Example: 1.5 kW for 2 gives 3 kWh; at price 0.10 the cost is 0.3, the month is 90
            // kWh costing 9, and the year is 1095 kWh costing 109.5.
            enery_consumption = power_kw * hour_per_day ; // kwh
                cost = enery_consumption * price;

                double monthly_consumption = enery_consumption * 30.0;
                double yearly_consumption = enery_consumption * 365.0;

                double monthly_consumption_cost = price * monthly_consumption;
                double yearly_consumption_cost = price * yearly_consumption;

                ((TextView) getView().findViewById(R.id.t1)).setText(df2.format(enery_consumption) + " kWh");
                ((TextView) getView().findViewById(R.id.t2)).setText(df2.format(cost) + " "+currenctText.substring(0, 1));

                ((TextView) getView().findViewById(R.id.t3)).setText(df2.format(monthly_consumption) + " kWh");
                ((TextView) getView().findViewById(R.id.t4)).setText(df2.format(monthly_consumption_cost) + " "+currenctText.substring(0, 1));

                ((TextView) getView().findViewById(R.id.t5)).setText(df2.format(yearly_consumption) + " kWh");
                ((TextView) getView().findViewById(R.id.t6)).setText(df2.format(yearly_consumption_cost) + " "+currenctText.substring(0, 1));

            } catch (Exception e) {
               // Any parse error, a missing view or an empty unit text ends here; fields parsed
               // before the failure keep their new values, and labels already set stay changed.
               e.printStackTrace();
            }
        }



    /**
     * Runs the same calculation as the calculate button, with the View signature of a click
     * handler.
     */
    public void onCalculate(View view) {
        calculateBillConnsumption();

    }

    /**
     * Blanks only the result labels; inputs and remembered values remain, so the next calculation
     * with empty fields reuses them.
     */
    public void onClear(View view) {

        ((TextView) getView().findViewById(R.id.t1)).setText("");
        ((TextView) getView().findViewById(R.id.t2)).setText("");
        ((TextView) getView().findViewById(R.id.t3)).setText("");
        ((TextView) getView().findViewById(R.id.t4)).setText("");
        ((TextView) getView().findViewById(R.id.t5)).setText("");
        ((TextView) getView().findViewById(R.id.t6)).setText("");

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked; any result that carries data is applied, and Setting always
        // sets RESULT_OK when it returns data.
        if(requestCode == 1001 && data != null){
            Bundle b = data.getExtras();

            // This local price is text and shadows the numeric field, which is only updated when
            // calculateBillConnsumption parses the label.
            String price = b.getString("price");
            String price_unit = b.getString("price_unit");

            edt_price.setText(price);
            // this.price_unit is the label field, as the local String of the same name shadows it.
            this.price_unit.setText(price_unit);
            currenctText  = price_unit;
            calculateBillConnsumption();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}

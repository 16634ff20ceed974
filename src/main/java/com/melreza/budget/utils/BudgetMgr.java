/*
 * Holds one shared instance of the budget being edited: its rooms, its cost list and the totals
 * derived from them. setData loads either rooms or a whole cost list. getMainList walks rooms,
 * projects, constructions and materials, merges the materials into per-category pack counts and
 * prices, and fills the money totals and the three section lists that getAllData, getMainData and
 * getAuxiData hand out. getTotalCost and the profit getters read that shared state, so getMainList
 * must run after the cost list is set and before the totals are read.
 */
package com.melreza.budget.utils;

import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.CostList;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.pojo.MaterialCategory;
import com.melreza.budget.pojo.MaterialType;
import com.melreza.budget.pojo.MySection;
import com.melreza.budget.pojo.Precision;
import com.melreza.budget.pojo.Project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BudgetMgr {
    private static BudgetMgr _instance;
    /**
     * Never null after a setData call, because a null list is replaced by an empty one.
     */
    List<BudgetRoom> budgetRooms;
    public CostList mCostList;
    /**
     * Dirty flag for callers: setData clears it and setChanged raises it.
     */
    private boolean isChanged = false;
    /**
     * Filled by getMainList as mainProfitMoney plus auxiProfitMoney; it keeps its last value until
     * getMainList runs again.
     */
    public double money = 0D; // Total cost
    public double mainProfitMoney = 0D; //Total primary material cost
    public double auxiProfitMoney = 0D; //Total auxiliary material cost

    private BudgetMgr() {
    }

    public static BudgetMgr getInstance() {
        if (_instance == null) {
            _instance = new BudgetMgr();
        }
        return _instance;
    }

    /**
     * Null until getMainList has run once; after that it is the list built by the latest run.
     */
    public List<MySection<Material, List<Material>>> getAllData() {
        return dataAll;
    }

    public List<MySection<Material, List<Material>>> getMainData() {
        return dataMain;
    }

    public List<MySection<Material, List<Material>>> getAuxiData() {
        return dataAuxi;
    }

    public void setData(CostList costList) {
        // Order matters: setData(list) clears mCostList, so the cost list is stored only after
        // that call.
        setData(costList.getRooms());
        this.mCostList = costList;
    }

    public void setChanged() {
        isChanged = true;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public CostList getCostList() {
        return mCostList;
    }

    /**
     * 辅材利润率
     */
    public double getAuxiProfit() {
        // A zero or negative rate reads as 0, so prices are never marked down. For example, -0.1
        // gives 0 and 0.15 gives 0.15. A cost list must be loaded.
        return getCostList().getAuxiProfit() > 0 ? getCostList().getAuxiProfit() : 0;
    }

    /**
     * 主材利润率
     */
    public double getMainProfit() {
        return getCostList().getMainProfit() > 0 ? getCostList().getMainProfit() : 0;
    }

    /**
     * 人工利润率
     */
    public double getLaborProfit() {
        return getCostList().getLaborProfit() > 0 ? getCostList().getLaborProfit() : 0;
    }

    public void setData(List<BudgetRoom> list) {
        this.budgetRooms = list == null ? new ArrayList<>() : list;
        // Loading a bare room list drops any previous cost list, so getMainList and the profit
        // getters need setData(CostList) first.
        this.mCostList = null;
        isChanged = false;
    }

    public List<BudgetRoom> getBudgets() {
        return budgetRooms;
    }

    public double getLaborCost() {
        double t = 0D;
        for (BudgetRoom budget : budgetRooms) {
            t += budget.getLaborCost();
        }
        return t;
    }

    public double getTotalCost() {
        // The material part is the money last computed by getMainList; labor is summed fresh from
        // the rooms on each call.
        return money + getLaborCost();
    }

    public List<MySection<Material, List<Material>>> getMainList() {
        // Totals restart at zero so that repeated calls do not accumulate.
        money = 0D;
        mainProfitMoney = 0D;
        auxiProfitMoney = 0D;
        Map<MaterialCategory, List<Material>> map = new HashMap<>();
        List<Material> materialList = new ArrayList<>();
        for (BudgetRoom budget : budgetRooms) {
            for (Project project : budget.getProjects()) {
                for (Construction construction : project.getConstructions()) {
                    for (Material material : construction.getMaterials()) {
                        // Packs needed = per-unit number × construction quantity × (1 + loss) ÷
                        // pack rate. For example, number 2, quantity 10, loss 0.05 and rate 4 give
                        // 2×10×1.05/4 = 5.25 packs.
                        material.setPackNumber(material.getNumber() * construction.getQuantities() * (construction.getLoss() + 1) / material.getPackRule().getRate());
                        if (material.getType() == MaterialType.auxiliary) {
                            // Pack price = unit price × rate × (1 + profit). For example, price 3,
                            // rate 4 and auxiliary profit 0.1 give 13.2. Auxiliary items use the
                            // auxiliary rate and all others use the main rate.
                            material.setPackPrice(material.getPrice() * material.getPackRule().getRate() * (1 + getInstance().getAuxiProfit()));
                        } else {
                            material.setPackPrice(material.getPrice() * material.getPackRule().getRate() * (1 + getInstance().getMainProfit()));
                        }
                        materialList.add(material);
                    }
                }
            }
        }
        // Extra materials belong to no construction, so their number is divided by the rate
        // directly and they are always priced with the auxiliary rate.
        if (getCostList().getOtherMaterials() != null) {
            for (Material material : getCostList().getOtherMaterials()) {
                material.setPackNumber(material.getNumber() / material.getPackRule().getRate());
                material.setPackPrice(material.getPrice() * material.getPackRule().getRate() * (1 + getInstance().getAuxiProfit()));
                materialList.add(material);
            }
        }

        // Merges duplicates within each category. Material.equals decides which entries match; the
        // first match is cloned into the list, and later matches add their pack numbers to that
        // clone, so the source materials keep their own counts.
        for (Material material : materialList) {
            List<Material> materials = map.get(material.getCategory());
            if (materials == null) {
                materials = new ArrayList<>();
                map.put(material.getCategory(), materials);
            }
            int index = materials.indexOf(material);
            if (index < 0) {
                materials.add(material.clone());
                if (material.getType() == MaterialType.auxiliary) {
                    material.setPackPrice(material.getPrice() * material.getPackRule().getRate() * (1 + getInstance().getAuxiProfit()));
                } else {
                    material.setPackPrice(material.getPrice() * material.getPackRule().getRate() * (1 + getInstance().getMainProfit()));
                }
            } else {
                Material m = materials.get(index);
                m.setPackNumber(m.getPackNumber() + material.getPackNumber());
            }

        }
        List<MySection<Material, List<Material>>> datas = new ArrayList<>();
        dataAll = new ArrayList<>();
        dataMain = new ArrayList<>();
        dataAuxi = new ArrayList<>();
        // Sections follow the declaration order of MaterialCategory, and a category with no
        // materials gets no header.
        for (MaterialCategory m : MaterialCategory.values()) {
            List<Material> ms = map.get(m);
            if (ms == null || ms.isEmpty()) {
                continue;
            }
            // A header section carrying the category name and its materials is followed by one
            // child section per material. The main category goes to dataMain, every other category
            // to dataAuxi, and all of them go to datas.
            MySection<Material, List<Material>> groupSession = new MySection(m.toString(), ms);
            datas.add(groupSession);
            if (m == MaterialCategory.main) {
                dataMain.add(groupSession);
            } else {
                dataAuxi.add(groupSession);
            }
            for (Material mm : ms) {
                Material.PackRule packRule = mm.getPackRule();
                // The price is rounded to cents and the pack count to four decimals before the
                // precision rule applies: 5.25 stays 5.25 under none, becomes 6 under up and 5
                // under down.
                mm.setPackPrice(Math.round(mm.getPackPrice() * 100) / 100D);
                mm.setPackNumber(Math.round(mm.getPackNumber() * 10000) / 10000D);
                if (packRule.getPrecision() == Precision.none) {
                    mm.setPackNumber(Double.parseDouble(String.format(Locale.US, "%.2f", mm.getPackNumber())));
                } else if (packRule.getPrecision() == Precision.up) {
                    mm.setPackNumber(Math.ceil(mm.getPackNumber()));
                } else if (packRule.getPrecision() == Precision.down) {
                    mm.setPackNumber(Math.floor(mm.getPackNumber()));
                }

                MySection<Material, List<Material>> childSession = new MySection(mm, groupSession);
                if (m == MaterialCategory.main) {
                    // Uses the rounded values, so the totals match what is shown; for example, 6
                    // packs at 13.2 add 79.2.
                    mainProfitMoney += mm.getPackNumber() * mm.getPackPrice();
                    dataMain.add(childSession);
                } else {
                    auxiProfitMoney += mm.getPackNumber() * mm.getPackPrice();
                    dataAuxi.add(childSession);
                }
                datas.add(childSession);
            }
        }
        money = mainProfitMoney + auxiProfitMoney;

        // The same list object as the return value, so changes a caller makes to the result also
        // appear through getAllData.
        dataAll = datas;
        return datas;
    }

    public List<MySection<Material, List<Material>>> dataAll;
    public List<MySection<Material, List<Material>>> dataMain;
    public List<MySection<Material, List<Material>>> dataAuxi;


    public double getArea() {
        double area = 0D;
        for (BudgetRoom budget : budgetRooms) {
            // dataType 0 means width times length, so a 3 by 4 room adds 12; any other dataType
            // takes width itself as the area.
            area += budget.getDataType() == 0 ? budget.getWidth() * budget.getLength() : budget.getWidth();
        }
        return area;
    }

    public String getDesc() {
        int shi = 0;
        int ting = 0;
        int chu = 0;
        int wei = 0;
        int yang = 0;
        if (budgetRooms.size() > 0) {
            for (BudgetRoom room : budgetRooms) {
                // Types 1 and 7 both count toward the first figure; types other than 1 to 5 and 7
                // are not counted.
                switch (room.getType()) {
                    case 1:
                        shi++;
                        break;
                    case 2:
                        ting++;
                        break;
                    case 3:
                        chu++;
                        break;
                    case 4:
                        wei++;
                        break;
                    case 5:
                        yang++;
                        break;
                    case 7:
                        shi++;
                        break;
                }
            }
        }
        // Every count is written, even zeros; for example, one type-1 room and one type-2 room
        // give 1室1厅0厨0卫0阳台.
        return shi + "室" + ting + "厅" + chu + "厨" + wei + "卫" + yang + "阳台";

    }

}

/*
 * Builds the GraphQL request texts the app sends. Query and Mutation hold one builder per
 * operation, fragmentRoom and fragmentProject supply shared field selections appended after the
 * operation, and variables wraps an object as the JSON variables map. Scalar arguments such as ids
 * and counts are spliced into the text, while room and budget inputs travel as the $data variable,
 * so an operation that declares $data must be sent with variables(...). Each operation aliases its
 * root field as data, so every response's payload sits under the same key.
 */
package com.melreza.budget.utils;

public class GraphQLUtil {

    public static class Query {
        /**
         * Numbers are concatenated as Java prints them; for example, area 89.5 and shi 3 give
         * area: 89.5, bedroom: 3. The selected fields match budget(id), so both results have the
         * same shape.
         */
        public static String rooms(double area, int shi, int ting, int chu, int wei, int yang) {
            return "query rooms {\n" +
                    "  data: generateBudget(area: " + area + ", bedroom: " + shi + ", sitting: " + ting + ", kitchen: " + chu + ", toilet: " + wei + ", balcony: " + yang + ") {\n" +
                    "    _id\n" +
                    "    city\n" +
                    "    name\n" +
                    "    auxiProfit\n" +
                    "    laborProfit\n" +
                    "    mainProfit\n" +
                    "    updatedAt\n" +
                    " otherMaterials {\n" +
                    "      _id\n" +
                    "      type\n" +
                    "      name\n" +
                    "      brand\n" +
                    "      unit\n" +
                    "      model\n" +
                    "      packRule{\n" +
                    "      rate\n" +
                    "      precision\n" +
                    "      unit\n" +
                    "     }\n" +
                    "      price\n" +
                    "      category\n" +
                    "      number\n" +
                    "}\n" +
                    "    rooms {\n" +
                    "      ...room\n" +
                    "    }\n" +
                    "  }\n" +
                    "}" + fragmentRoom();
        }

        /**
         * The project fragment is appended because the selection spreads ...project, and GraphQL
         * rejects a spread whose fragment is not defined.
         */
        public static String projects() {
            return "query projects {\n" +
                    "  data: projects {\n" +
                    "    ...project\n" +
                    "  }\n" +
                    "}"
                    + fragmentProject();
        }

        /**
         * The numeric userId is sent quoted, as a string argument.
         */
        public static String budgets(long userId) {
            return "query budgets {\n" +
                    "  data: budgets(userId: \"" + userId + "\") {\n" +
                    "    _id\n" +
                    "    name\n" +
                    "    city\n" +
                    "    updatedAt\n" +
                    "  }\n" +
                    "}";
        }

        /**
         * $data must be sent through variables(), which wraps the object under the key "data".
         */
        public static String room() {
            return "query room($data: RoomInput!) {\n" +
                    "  data: room(room: $data) {\n" +
                    "    ...project\n" +
                    "  }\n" +
                    "}"
                    + fragmentProject();
        }

        /**
         * The id is placed between quotes as given, and the fragment definitions follow the
         * closing brace of the operation.
         */
        public static String budget(String id) {
            return "query budget {\n" +
                    "  data: budget(_id: \"" + id + "\") {\n" +
                    "    _id\n" +
                    "    city\n" +
                    "    name\n" +
                    "    auxiProfit\n" +
                    "    laborProfit\n" +
                    "    mainProfit\n" +
                    "    updatedAt\n" +
                    " otherMaterials {\n" +
                    "      _id\n" +
                    "      type\n" +
                    "      name\n" +
                    "      unit\n" +
                    "      brand\n" +
                    "      model\n" +
                    "      price\n" +
                    "      category\n" +
                    "      number\n" +
                    "      packRule{\n" +
                    "      rate\n" +
                    "      precision\n" +
                    "      unit\n" +
                    "     }\n" +
                    "}\n" +
                    "    rooms {\n" +
                    "      ...room\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
                    + fragmentRoom();
        }

        /**
         * Mixes both styles: the construction id is inline and the room arrives as $data. The
         * field has no sub-selection, so it returns a scalar.
         */
        public static String quantity(String constructionId) {
            return "query quantity($data: RoomInput!) {\n" +
                    "  data: quantity(constructionId: \"" + constructionId + "\", room: $data)\n" +
                    "}";
        }
    }

    public static class Mutation {
        /**
         * The new budget goes in $data via variables(), and only the created _id is selected back.
         */
        public static String addBudget(long userId) {
            return "mutation addBudget($data: BudgetInput!) {\n" +
                    "  data: addBudget(userId: \"" + userId + "\", data: $data) {\n" +
                    "    _id\n" +
                    "  }\n" +
                    "}";
        }

        /**
         * Takes no id argument; its only input is the $data object.
         */
        public static String updateBudget() {
            return "mutation updateBudget($data: BudgetInput!) {\n" +
                    "  data: updateBudget(data: $data) {\n" +
                    "    _id\n" +
                    "  }\n" +
                    "}";
        }

        /**
         * Needs no variables: the id is inline, and the mutation selects nothing because its
         * result is a scalar.
         */
        public static String removeBudget(String id) {
            return "mutation removeBudget {\n" +
                    "  data: removeBudget(_id: \"" + id + "\")\n" +
                    "}\n";
        }
    }

    /**
     * Serialises the object with GsonUtils' default Gson and wraps it as {"data": ...}, matching
     * the $data name that every variable-taking operation here declares.
     */
    public static String variables(Object data) {
        return "{\"data\":" + GsonUtils.defaultGson().toJson(data) + "}";
    }

    /**
     * Starts with a newline so it can be concatenated directly after an operation's closing brace.
     */
    private static String fragmentProject() {
        return "\nfragment project on Project {\n" +
                "  _id\n" +
                "  kind\n" +
                "  name\n" +
                "  constructions {\n" +
                "    _id\n" +
                "    name\n" +
                "      unit\n" +
                "    laborCost\n" +
                "    loss\n" +
                "    quantity\n" +
                "    materials {\n" +
                "      _id\n" +
                "      type\n" +
                "      name\n" +
                "      unit\n" +
                "      brand\n" +
                "      model\n" +
                "      price\n" +
                "      category\n" +
                "      number\n" +
                "      packRule{\n" +
                "      rate\n" +
                "      precision\n" +
                "      unit\n" +
                "     }\n" +
                "    }\n" +
                "  }\n" +
                "}";
    }

    /**
     * Includes the project fragment itself because the room fragment spreads ...project. Callers
     * of fragmentRoom must therefore not append fragmentProject again, since GraphQL rejects a
     * fragment defined twice.
     */
    private static String fragmentRoom() {
        return "\nfragment room on Room{\n" +
                "  _id\n" +
                "  type\n" +
                "  dataType\n" +
                "  name\n" +
                "  width\n" +
                "  length\n" +
                "  height\n" +
                "  addConstruction\n" +
                "  doorWindows{\n" +
                "    height\n" +
                "    name\n" +
                "    type\n" +
                "    width\n" +
                "  }\n" +
                "  projects{\n" +
                "    ...project\n" +
                "  }\n" +
                "}" + fragmentProject();
    }

}
